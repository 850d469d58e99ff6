package com.lorvono.bean;

/** What a cart row's delete button names: the supplier and the ids of the views to remove. */
public class DeleteTag {
	private String supplierName;
	private int layoutId;
	private int selectId;
	private int spacerId;

	public String getSupplierName() {
		return supplierName;
	}

	public void setSupplierName(String supplierName) {
		this.supplierName = supplierName;
	}

	public int getLayoutId() {
		return layoutId;
	}

	public void setLayoutId(int layoutId) {
		this.layoutId = layoutId;
	}

	public int getSelectId() {
		return selectId;
	}

	public void setSelectId(int selectId) {
		this.selectId = selectId;
	}

	public int getSpacerId() {
		return spacerId;
	}

	public void setSpacerId(int spacerId) {
		this.spacerId = spacerId;
	}
}
