package ui;

import android.content.DialogInterface;

public final class NegativeClickListener
implements DialogInterface.OnClickListener
{
    public final MessageDialog owner;

    public NegativeClickListener(MessageDialog dialog)
    {
        this.owner = dialog;
    }

    /**
     * Every click routed here calls onDialogNegativeClick on the owner's model. The which argument is ignored.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int which)
    {
        MessageDialog.getModel(this.owner).onDialogNegativeClick();
    }
}
