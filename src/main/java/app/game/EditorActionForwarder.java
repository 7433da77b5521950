/*
 * Forwards each TextView editor action, with the EditBox given at construction, to
 * AppContext.dispatchEditorAction and always reports it as handled.
 */
package app.game;

import android.view.KeyEvent;
import android.widget.TextView;

import com.bradetro.dragonball.AppContext;

import game.EditBox;

public class EditorActionForwarder implements TextView.OnEditorActionListener
{
	final EditBox editBox;

	public EditorActionForwarder(EditBox inst)
	{
		editBox=inst;
	}

	public static EditBox getEditBox(Object inst)
	{
		// Returns the EditBox only when AppHelper.isReady() is negative; otherwise null is
		// forwarded.
		return (AppHelper.isReady() < 0) ? (((EditorActionForwarder)inst).editBox) : null;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
	{
			AppContext.dispatchEditorAction(getEditBox(this), v, actionId, event);
			return true;
	}
}
