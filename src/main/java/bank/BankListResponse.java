/*
 * Wraps the bank list reply: a success flag and the list of BankItem entries, which stays null if
 * "data" is absent.
 */
package bank;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class BankListResponse {

	@SerializedName("status")
	private boolean status;

	@SerializedName("type")
	private String type;

	@SerializedName("data")
	private List<BankItem> data;

	public boolean getStatus() { return status; }
	public List<BankItem> getData() { return data; }

}
