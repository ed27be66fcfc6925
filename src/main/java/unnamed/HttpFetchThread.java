/*
 * A background thread that issues one GET for the given URL and hands the response stream to the
 * feed reader's parse method. The stream is wrapped in GZIPInputStream when the server reports gzip
 * content encoding. Any I/O failure, including a non-200 status, is reported to every page
 * registered with the reader, and the connection is closed in all cases.
 */
package unnamed;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.GZIPInputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

final class HttpFetchThread extends Thread
{

	private final String url;
	private final RssFeedReader listener;

	HttpFetchThread(RssFeedReader listener, String url)
	{
		this.listener = listener;
		this.url = url;
	}

	public final void run()
	{
		HttpConnection connection = null;
		try
		{
			connection = (HttpConnection) Connector.open(url);
			connection.setRequestMethod("GET");
			connection.setRequestProperty("User-Agent", "JAVA2 /CLDC/ CMF2");
			connection.setRequestProperty("Accept-Encoding", "gzip, compress");
			connection.setRequestProperty("Content-Encoding",
					"gzip, deflate");
			connection.setRequestProperty("Content-Length", "0");
			connection.setRequestProperty("Connection", "close");

			int responseCode = connection.getResponseCode();
			if (responseCode == HttpConnection.HTTP_OK)
			{
				String enc = connection.getHeaderField("Content-Encoding");
				if ("gzip".equals(enc))
				{
					listener.parse(new GZIPInputStream(connection.openInputStream()));
				} else
				{
					listener.parse(connection.openInputStream());
				}
			} else
			{
				// Turning a non-OK status into an IOException sends it through the same error
				// reporting as network failures.
				throw new IOException("Error in connecting to server");
			}
		} catch (IOException e)
		{
			e.printStackTrace();

			Enumeration enumeration = listener.getListeners();
			while (enumeration.hasMoreElements())
			{
				RssFeedPage page = (RssFeedPage) enumeration.nextElement();
				page.showError(e);
			}
		} finally
		{
			try
			{
				if (connection != null)
				{
					connection.close();
				}
			} catch (IOException e)
			{
			}
		}
	}
}
