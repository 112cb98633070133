import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;

/**
 * Stand-in for the applet's host (a browser's Java plug-in, not to be had here): shows Figury in
 * a Frame, gives it its code base and images, and starts it. Closing the window stops and destroys
 * the applet, which ends the program.
 */
public class AppletHost implements AppletStub,AppletContext
	{
	Frame frame=new Frame("Figury");
	Figury applet=new Figury();
	URL baza;

	public static void main(String args[]) throws MalformedURLException
		{
		new AppletHost();
		}

	AppletHost() throws MalformedURLException
		{
		// The folder, or the folder inside the jar, that holds Figury.class and tlo.gif.
		baza=new URL(Figury.class.getResource("Figury.class"),".");
		applet.setStub(this);
		applet.setPreferredSize(new Dimension(760,440));
		frame.add(applet);
		applet.init();
		applet.start();
		frame.addWindowListener(new WindowAdapter()
			{
			public void windowClosing(WindowEvent e)
				{
				applet.stop();
				applet.destroy();
				frame.dispose();
				}
			});
		frame.pack();
		frame.setVisible(true);
		}

	public boolean isActive()	{ return true; }
	public URL getDocumentBase()	{ return baza; }
	public URL getCodeBase()	{ return baza; }
	/**
	 * Every parameter gives null here, as if the tag set none; a browser host returns the tag's
	 * PARAM values.
	 */
	public String getParameter(String name)	{ return null; }
	public AppletContext getAppletContext()	{ return this; }
	public void appletResize(int width,int height)	{}

	public Image getImage(URL url)	{ return Toolkit.getDefaultToolkit().getImage(url); }
	public AudioClip getAudioClip(URL url)	{ return null; }
	public Applet getApplet(String name)	{ return null; }
	public Enumeration<Applet> getApplets()	{ return Collections.emptyEnumeration(); }
	public void showDocument(URL url)	{}
	public void showDocument(URL url,String target)	{}
	public void showStatus(String status)	{}
	public void setStream(String key,InputStream stream)	{}
	public InputStream getStream(String key)	{ return null; }
	public Iterator<String> getStreamKeys()	{ return Collections.emptyIterator(); }
	}
