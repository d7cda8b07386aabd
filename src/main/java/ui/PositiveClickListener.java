package ui;

import android.content.DialogInterface;

public final class PositiveClickListener
implements DialogInterface.OnClickListener
{
    public final MessageDialog owner;

    public PositiveClickListener(MessageDialog dialog)
    {
        this.owner = dialog;
    }

    /**
     * Every click routed here calls onDialogPositiveClick on the owner's model. The which argument is ignored.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int which)
    {
        MessageDialog.getModel(this.owner).onDialogPositiveClick();
    }
}
