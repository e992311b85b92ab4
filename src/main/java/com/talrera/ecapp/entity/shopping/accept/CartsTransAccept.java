package com.talrera.ecapp.entity.shopping.accept;

import java.util.List;

public class CartsTransAccept
{
	/**
	 * Null until set. Transportation is used without an import, so it resolves to this package.
	 */
	private List<Transportation> trans_list;

	public List<Transportation> getTrans_list()
	{
		return trans_list;
	}

	public void setTrans_list(List<Transportation> trans_list)
	{
		this.trans_list = trans_list;
	}

}
