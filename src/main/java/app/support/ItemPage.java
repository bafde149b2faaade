/*
 * Serializable Gson model of one page of items, with page counters, a status flag and the item
 * list; each Item pairs its parsed id, name and description with a selection flag changed through
 * setSelected.
 */
package app.support;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class ItemPage implements Serializable {

	@SerializedName("current_page_count")
	private int currentPageCount;

	@SerializedName("total_page_count")
	private int totalPageCount;

	@SerializedName("data")
	private List<ItemPage.Item> data;

	@SerializedName("page_number")
	private int pageNumber;

	@SerializedName("status")
	private boolean status;

	public List<ItemPage.Item> getData() {
		return data;
	}

	public boolean getStatus() {
		return status;
	}

	public static final class Item implements Serializable {

		@SerializedName("id")
		private String id;

		@SerializedName("name")
		private String name;

		/**
		 * As an Object, Gson fills it with whatever JSON type arrives: a map, list, string, number
		 * or boolean.
		 */
		@SerializedName("description")
		private Object description;

		private boolean isSelected;

		public String getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public boolean isSelected() {
			return isSelected;
		}

		public void setSelected(boolean isSelected) {
			this.isSelected = isSelected;
		}
	}
}
