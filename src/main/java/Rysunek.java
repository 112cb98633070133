import java.awt.Color;
import java.awt.Graphics;
import java.text.DecimalFormat;

class Rysunek extends Panel_moj implements Runnable
	{
	int srodx,srody,
	factor;
	int funcx,funcy;
	double fazax,fazay,okresx,okresy;


	DecimalFormat dec=new DecimalFormat();//format numerków

	public Rysunek()
		{
		dec.applyPattern("0.###");
		}


	boolean czy_czer;
	/**
	 * Colour cycles every 512 steps: the varying channel ramps 255 to 0 and back to 255, and at
	 * each cycle start red or green is chosen at random.
	 */
	Color get_color(int krok)
		{
		int c,c2;
		if(krok%512==0)
			{
			if(Math.random()>0.5)
				czy_czer=true;
			else
				czy_czer=false;
			}
		c=krok%512;
		c2=(c+256)%512;
		if(c2<256) c=c2;
		else
			c=511-c2;

		if(czy_czer)
			{return new Color(255,c,0);}
		else
			{return new Color(c,255,0);}
		}

	volatile Thread anim;
	public void run()
		{
		int x1,x2,y1,y2;
		double fi1,fi2,fi3;
		// One pass of ile_kr segments covers sqrt(okresx*okresy)/4; for example, periods 2 and 2
		// give 0.5, that is 0.00125 per segment.
		double inter=Math.sqrt((okresx*okresy))/4;
		fi1=0; fi3=0;
		fi2=inter/Figury.ile_kr;
		// fi3 trails fi1 by one step, so each line joins the previous point to the new one.
		fi3=-fi2;
		int k=0;
		// The loop ends at the close of a frame once this thread is no longer anim.
		while(anim==Thread.currentThread())
			{
			for(int i=0;i<Figury.ile_na_klat;i++)
				{
				k++;
				fi3+=fi2;
				fi1+=fi2;
				x1=(int)(srodx+fx(fi1)*factor);
				y1=(int)(srody+fy(fi1)*factor);
				x2=(int)(srodx+fx(fi3)*factor);
				y2=(int)(srody+fy(fi3)*factor);
				int x,y,x_max,y_max;
				// The max corner is passed as the clip's size, so the clip always covers at least
				// the segment.
				x=Math.min(x1,x2);
				x_max=Math.max(x1,x2);
				y=Math.min(y1,y2);
				y_max=Math.max(y1,y2);

				// The event thread clears and shows the buffer under the same lock.
				synchronized(grap)
					{
					grap.setColor(get_color(k));
					grap.drawLine(x1,y1,x2,y2);
					grap_2_g(x,y,x_max,y_max);
					}
				}
			try	{
				Thread.sleep((long)(Figury.interval*1000));
				}
			catch(InterruptedException ie)	{}
			}
		}

	/**
	 * Any running thread has ended before a new one starts, so only one animates at a time.
	 */
	public void startuj()
		{
		zatrzymuj();
		anim=new Thread(this);
		anim.start();
		}

	public void zatrzymuj()
		{
		Thread t=anim;
		anim=null;
		if(t!=null) try{ t.join(); } catch(InterruptedException ie) {}
		}



	public void paint(Graphics g)
		{
		srodx=Figury.srodek_x;
		srody=Figury.srodek_y;
		factor=Math.min(srodx,srody)-Figury.margin;
		flush();
		// The first animation starts here, once update has made the buffer.
		if(grap!=null && anim==null)
			startuj();
		}

	void set_okres_x(double d)
		{
		okresx=d;
		zatrzymuj();
		}

	void set_okres_y(double d)
		{
		okresy=d;
		zatrzymuj();
		}

	void set_func_x(int d)
		{
		funcx=d;
		zatrzymuj();
		}

	void set_func_y(int d)
		{
		funcy=d;
		zatrzymuj();
		}

	void set_faza_x(double d)
		{
		fazax=d;
		zatrzymuj();
		}

	void set_faza_y(double d)
		{
		fazay=d;
		zatrzymuj();
		}

	double fx(double x)
		{
		switch(funcx)
			{
			// x is scaled so that one period maps to 2*pi; phase is multiplied by pi.
			case 0:{ return Math.sin(Math.PI*(2*x/okresx+fazax)); }
			case 1:{ return Math.cos(Math.PI*(2*x/okresx+fazax)); }
			}
		return 0;

		}

	double fy(double x)
		{
		switch(funcy)
			{
			case 0:{ return Math.sin(Math.PI*(2*x/okresy+fazay)); }
			case 1:{ return Math.cos(Math.PI*(2*x/okresy+fazay)); }
			}
		return 0;
		}

	String sfx()
		{
		String s=new String();
		switch(funcx)
			{
			case 0:{ s+="sin("; }break;
			case 1:{ s+="cos("; }break;
			}

		// The coefficient is shown only when it differs from 1, for example period 4 shows 0.5*x.
		if(okresx!=2)
			s+=dec.format(2/okresx)+"*";
		s+="x";
		if(fazax>0) s+="+";
		if(fazax!=0)
			s+=dec.format(fazax);
		s+=")";
		return s;
		}

	String sfy()
		{
		String s=new String();
		switch(funcy)
			{
			case 0:{ s+="sin("; }break;
			case 1:{ s+="cos("; }break;
			}

		if(okresy!=2)
			s+=dec.format(2/okresy)+"*";
		s+="x";
		if(fazay>0) s+="+";
		if(fazay!=0)
			s+=dec.format(fazay);
		s+=")";
		return s;
		}

	}
