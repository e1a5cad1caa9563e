/*
 * Holds the mobile number and target id that the invite submit handler reads.
 */
package app.invite;

import androidx.viewpager2.widget.d_2;

public class InviteForm extends d_2 {

    public String mobile;

    public long targetId;

    public InviteForm(InviteView view) {
        super(view);
    }

}
