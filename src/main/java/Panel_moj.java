/*
 * Double-buffered panel. On its first call, update makes an offscreen image at the panel's size
 * and keeps it. On each call it refills the image with the background image stretched to fit, or
 * with the background color, then paints into it. grap_2_g copies a clipped region of that image
 * to the screen. Drawing into the buffer locks on grap.
 */
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;

public class Panel_moj extends Panel
	{
	Image bufor;
	public Graphics grap;
	public Image tlo;

	public void update(Graphics g)
		{
		Dimension dim=getSize();
		if(bufor==null)
			{
			bufor=createImage(dim.width, dim.height);
			grap=bufor.getGraphics();
			}

		synchronized(grap)
			{
			update_tlo(0,0,dim.width,dim.height);
			paint(grap);
			}
		}

	public void grap_2_g(int x,int y,int w,int h)
		{
		Graphics g=getGraphics();
		g.setClip(x,y,w,h);
		if(grap!=null) synchronized(grap){ grap.setClip(x,y,w,h);}
		g.drawImage(bufor,0,0,null);
		g.dispose();
		}

	public void update_tlo(int x,int y,int w,int h)
		{
		if(grap==null) return;
		if(tlo!=null)
			{
			Dimension dim=getSize();
			grap.setClip(x,y,w,h);
			grap.drawImage(tlo,0,0,dim.width,dim.height,this);
			}
		else
			{
			grap.setClip(x,y,w,h);
			grap.setColor(getBackground());
			grap.fillRect(x,y,w,h);
			}
		}

	public void flush()
		{
		Dimension d=getSize();
		grap_2_g(0,0,d.width,d.height);
		}
	}
