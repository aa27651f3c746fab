/*
 * Stock kinds. StockLogic.isGoods treats only MARFA as goods.
 */
package ro.ixsanix.stocks;

public enum TIP_STOCK_DEVER {
	MARFA, SERVICIU, PRODUS_FINIT, MATERIE_PRIMA
}
