package bank;

import java.util.List;

import ri.c_2;

/**
 * Every field is private with no setter. data stays null until filled, so check it before
 * iterating.
 */
public final class BankListResponse {

	@c_2("status")
	private boolean status;

	@c_2("type")
	private String type;

	@c_2("data")
	private List<BankItem> data;

	public boolean getStatus() { return status; }
	public List<BankItem> getData() { return data; }

}
