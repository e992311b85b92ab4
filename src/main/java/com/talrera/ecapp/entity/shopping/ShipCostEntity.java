/*
 * Holds one shipping price as a float with a getter and setter.
 */
package com.talrera.ecapp.entity.shopping;

/**
 * 运费计算
 * 
 */

public class ShipCostEntity
{
	/**
	 * A float, so it defaults to 0.0, and decimal amounts such as 0.1 cannot be held exactly.
	 */
	private float ship_price;

	public float getShip_price()
	{
		return ship_price;
	}

	public void setShip_price(float ship_price)
	{
		this.ship_price = ship_price;
	}

}
