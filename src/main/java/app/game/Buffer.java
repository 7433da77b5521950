/*
 * Wraps one TCP socket opened by the constructor and hands out data streams over it, closes it,
 * and sets its no-delay flag. Every instance method reaches the socket through getSocket, which
 * returns it only while StringDecoderE.getState() is above zero and null otherwise. IOExceptions
 * are logged through AppContext and not rethrown, so stream getters return null on failure.
 */
package app.game;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

import com.bradetro.dragonball.AppContext;
import com.bradetro.dragonball.StaticHelpers;

import app.dispatch.StringDecoderE;

import app.util.AppUtils;

public class Buffer
{
	Socket socket;

	public Buffer(String addr, int port)
	{
		try
		{
			// If connecting fails, the exception is only logged, so socket stays null and later
			// calls receive a null socket.
			socket=new Socket(addr, port);
		}
		catch(IOException e)
		{
			AppContext.logException(e);
		}
	}

	public static  Socket getSocket(Object inst)
	{
		return (StringDecoderE.getState() > 0) ? (((Buffer)inst).socket) : null;
	}

	public DataInputStream getInputStream()
	{
		DataInputStream input = null;
		try
		{
			input=new DataInputStream(SupportUtils.getInputStream(getSocket(this)));
		}
		catch(IOException e)
		{
			AppContext.logException(e);
		}
		return input;
	}

	public DataOutputStream getOutputStream()
	{
		DataOutputStream out = null;
		try
		{
			out=new DataOutputStream(StaticHelpers.getOutputStream(getSocket(this)));
		}
		catch(IOException e)
		{
			AppContext.logException(e);
		}
		return out;
	}

	public void close()
	{
		try
		{
			SupportUtils.close(getSocket(this));
		}
		catch(IOException e)
		{
			AppContext.logException(e);
		}
	}

	public void setNoDelay(boolean b)
	{
		try
		{
			AppUtils.setNoDelay(getSocket(this), b);
		}
		catch(IOException e)
		{
			AppContext.logException(e);
		}
	}
}
