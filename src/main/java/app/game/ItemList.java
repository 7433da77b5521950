/*
 * Keeps items in insertion order in a Vector reached through getItems, which returns it only while
 * StringDecoderE.getState() is positive.
 */
package app.game;

import java.util.Vector;

import app.dispatch.CallGuards;
import app.dispatch.GameHelpers;
import app.dispatch.StringDecoderE;

import app.util.ObjectAccessors;

public class ItemList
{
	private Vector items=new Vector();

	public static Vector getItems(Object inst)
	{
		return (StringDecoderE.getState() > 0) ? (((ItemList)inst).items) : null;
	}

	public void addItem(Object item)
	{
		GameHelpers.addToList(getItems(this), item);
	}
	
	public Object getItem(int n)
	{
		// An index that is negative or not below the size gives null rather than throwing.
		return (n > -1 && n < CallGuards.size(getItems(this))) ? (ObjectAccessors.elementAt(getItems(this), n)) : null;
	}

	public void clearItems()
	{
		GameHelpers.clearList(getItems(this));
	}

	public int size()
	{
		Vector i = getItems(this);
		// A null list from getItems counts as empty.
		return (i == null) ? 0 : CallGuards.size(i);
	}
}
