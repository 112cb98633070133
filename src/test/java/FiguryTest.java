import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.awt.Toolkit;
import java.awt.event.AdjustmentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.PaintEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Runs Figury as the host stand-in starts it, and uses its controls through their AWT events.
 */
public class FiguryTest
	{
	AppletHost host;
	Figury f;

	@Before
	public void start() throws Exception
		{
		host=new AppletHost();
		f=host.applet;
		// As a user would, waits for the window to be drawn and the figure started.
		for(int i=0;i<50 && f.rys.anim==null;i++) Thread.sleep(100);
		}

	@After
	public void close() throws Exception
		{
		// Goes through the window event so the host's listener stops and destroys the applet, as a
		// user closing it would.
		na_edt(() -> host.frame.dispatchEvent(new WindowEvent(host.frame,WindowEvent.WINDOW_CLOSING)));
		}

	static void na_edt(Runnable r) throws Exception
		{
		EventQueue.invokeAndWait(r);
		}

	void enter(Value_moj v,String s) throws Exception
		{
		na_edt(() -> {
			v.war.setText(s);
			v.war.dispatchEvent(new KeyEvent(v.war,KeyEvent.KEY_PRESSED,0,0,KeyEvent.VK_ENTER,'\n'));
			});
		}

	/** One arrow click: +1 steps the value up (the scrollbar's up arrow), -1 down. */
	void krok(Value_moj v,int ile) throws Exception
		{
		na_edt(() -> {
			// setValue fires no AdjustmentEvent, so the event is dispatched by hand with the new
			// value.
			v.scroll.setValue(v.scroll.getValue()-ile);
			v.scroll.dispatchEvent(new AdjustmentEvent(v.scroll,AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED,
				ile>0 ? AdjustmentEvent.UNIT_DECREMENT : AdjustmentEvent.UNIT_INCREMENT,v.scroll.getValue()));
			});
		}

	/** Threads now inside Rysunek.run. */
	static int watki()
		{
		int n=0;
		for(StackTraceElement st[] : Thread.getAllStackTraces().values())
			for(StackTraceElement e : st)
				if(e.getClassName().equals("Rysunek") && e.getMethodName().equals("run")) n++;
		return n;
		}

	@Test
	public void cosinusForX() throws Exception
		{
		na_edt(() -> {
			f.funcx.select(1);
			f.funcx.dispatchEvent(new ItemEvent(f.funcx,ItemEvent.ITEM_STATE_CHANGED,"cosinus",ItemEvent.SELECTED));
			});
		assertEquals("cos(x)",f.fx.getText());
		}

	@Test
	public void periodTypedWithEnter() throws Exception
		{
		enter(f.okresx,"4");
		assertEquals(4,f.rys.okresx,0);
		assertEquals("sin(0.5*x)",f.fx.getText());
		}

	@Test
	public void phaseAppliedOnLeavingField() throws Exception
		{
		na_edt(() -> {
			f.fazay.war.setText("0.5");
			for(FocusListener l : f.fazay.war.getFocusListeners())
				l.focusLost(new FocusEvent(f.fazay.war,FocusEvent.FOCUS_LOST));
			});
		assertEquals(0.5,f.rys.fazay,0);
		assertEquals("cos(x+0.5)",f.fy.getText());
		}

	@Test
	public void scrollStepChangesFieldAndLabel() throws Exception
		{
		krok(f.okresx,1);
		assertEquals("2.1",f.okresx.war.getText());
		// The factor is 2 over the period: 2/2.1 = 0.952…, and 2/2 = 1 drops out as sin(x).
		assertEquals("sin(0.952*x)",f.fx.getText());
		krok(f.okresx,-1);
		assertEquals("2",f.okresx.war.getText());
		assertEquals("sin(x)",f.fx.getText());
		}

	@Test
	public void scrollStepsFromTypedValueWithinRange() throws Exception
		{
		enter(f.okresx,"3.33");
		krok(f.okresx,1);
		// A valid typed value steps from itself, not from the nearest scroll position: 3.33+0.1.
		assertEquals("3.43",f.okresx.war.getText());
		enter(f.okresx,"10");
		krok(f.okresx,1);
		// 10 is the upper end, so a step up leaves it.
		assertEquals("10",f.okresx.war.getText());
		// From a field holding no number, the step starts at the value last shown by scrolling.
		enter(f.fazax,"abc");
		krok(f.fazax,-1);
		assertEquals("-0.05",f.fazax.war.getText());
		// 0.2 is 2 over the period 10 entered above.
		assertEquals("sin(0.2*x-0.05)",f.fx.getText());
		}

	@Test
	public void badValueKeepsLastGood() throws Exception
		{
		enter(f.okresy,"4");
		enter(f.okresy,"abc");
		assertEquals(4,f.rys.okresy,0);
		assertEquals("cos(0.5*x)",f.fy.getText());
		// A value out of range is rejected like text.
		enter(f.okresy,"20");
		assertEquals(4,f.rys.okresy,0);
		assertEquals("cos(0.5*x)",f.fy.getText());
		}

	@Test
	public void figureDrawnWithoutTouchingControls() throws Exception
		{
		// sin(x), cos(x) with periods 2: a circle of radius 190 round (380,220).
		int na=0,poza=0;
		for(int i=0;i<50 && na<200;i++)
			{
			Thread.sleep(100);
			BufferedImage b=(BufferedImage)f.rys.bufor;
			if(b==null) continue;
			na=0;
			// na restarts each pass but poza adds up, so a stray pixel in any pass fails.
			for(int x=0;x<b.getWidth();x++)
				for(int y=0;y<b.getHeight();y++)
					if((b.getRGB(x,y)&0xffffff)!=0)
						{
						double r=Math.hypot(x-380,y-220);
						if(Math.abs(r-190)<=2) na++; else poza++;
						}
			}
		assertTrue("pixels on the circle: "+na,na>=200);
		assertEquals(0,poza);
		}

	@Test
	public void changeClearsTheOldFigure() throws Exception
		{
		// Phase 0.5 for x turns the circle into the diagonal x-380==y-220. The event thread clears
		// the buffer while the new drawing thread starts; unguarded, a few clears in a thousand
		// missed part of the old figure.
		for(int n=1;n<=600;n++)
			{
			boolean ukos=n%2==1;
			enter(f.fazax,ukos ? "0.5" : "0");
			// The clearing repaint waits on the queue behind other events; this waits until it is done.
			na_edt(() -> {});
			while(Toolkit.getDefaultToolkit().getSystemEventQueue().peekEvent(PaintEvent.UPDATE)!=null) Thread.sleep(5);
			na_edt(() -> {});
			BufferedImage b=(BufferedImage)f.rys.bufor;
			for(int x=0;x<b.getWidth();x++)
				for(int y=0;y<b.getHeight();y++)
					if((b.getRGB(x,y)&0xffffff)!=0)
						assertTrue("change "+n+" left ("+x+","+y+")",
							Math.abs(ukos ? (x-380)-(y-220) : Math.hypot(x-380,y-220)-190)<=2);
			}
		}

	@Test
	public void oneDrawingThreadAfterChange() throws Exception
		{
		Thread stary=f.rys.anim;
		enter(f.fazax,"0.25");
		// Checked as soon as enter returns, so the change must end the old thread before it does.
		assertFalse(stary.isAlive());
		Thread nowy=f.rys.anim;
		for(int i=0;i<50 && watki()==0;i++) Thread.sleep(20);
		// Leaves time for a second, late thread to show up.
		Thread.sleep(200);
		assertTrue(nowy.isAlive());
		assertEquals(1,watki());
		}

	@Test
	public void closingWindowStopsDrawing() throws Exception
		{
		for(int i=0;i<50 && watki()==0;i++) Thread.sleep(100);
		assertEquals(1,watki());
		close();
		// Checked as soon as close returns, so closing must end the drawing thread at once.
		assertEquals(0,watki());
		assertFalse(host.frame.isDisplayable());
		}
	}
