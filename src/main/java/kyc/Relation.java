package kyc;

import ri.c_2;

/**
 * Only the text form is exposed. relationId has no getter here.
 */
public final class Relation {

	@c_2("relation_id")
	private String relationId;

	@c_2("relation_text")
	private String relationText;

	public String getRelationText() { return relationText; }

}
