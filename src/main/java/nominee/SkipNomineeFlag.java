/*
 * Wraps the skip_nominee flag, which starts false; enableSkipNominee can only switch it on.
 */
package nominee;

import com.google.gson.annotations.SerializedName;

public final class SkipNomineeFlag {

    /** Skip Nominee option, default false
     */
    @SerializedName("skip_nominee")
    private boolean skipNominee;

    public final void enableSkipNominee() {
        this.skipNominee = true;
    }
}
