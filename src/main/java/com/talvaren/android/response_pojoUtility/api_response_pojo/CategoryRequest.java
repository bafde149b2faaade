/*
 * Builds the request body that Gson writes as a "category" array of strings, filled through the
 * single setter.
 */
package com.talvaren.android.response_pojoUtility.api_response_pojo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class CategoryRequest
{
	@SerializedName("category")
	private List<String> category;

	/**
	 * Takes a raw ArrayList and stores that same list under the category key without checking that
	 * its elements are Strings.
	 */
	public final void setCategory(final ArrayList value) {
		this.category = value;
	}
}
