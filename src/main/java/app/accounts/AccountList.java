/*
 * Gson wrapper for an account list response: the data array becomes Account2 objects and status
 * holds the boolean success flag.
 */
package app.accounts;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class AccountList {

	@SerializedName("data")
	private List<Account2> data;

	@SerializedName("status")
	private boolean status;

	@SerializedName("type")
	private String type;

	public List<Account2> getData() {
		return data;
	}

	public boolean getStatus() {
		return status;
	}
}
