/*
 * Builds an applet whose drawing panel traces a parametric curve, each axis a sine or cosine with
 * its own period and phase, set from two choice lists and four value controls. Every edit goes
 * through one validate method per parameter. That method returns on an invalid value; otherwise it
 * passes the value to the panel setter, which stops the animation thread, then repaints, restarts
 * the animation and refreshes that axis's formula label. The static tuning values below are read
 * by the panel while it draws and animates.
 */
import java.applet.Applet;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.MediaTracker;
import java.awt.Panel;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public class Figury extends Applet implements KeyListener,ItemListener,AdjustmentListener,
FocusListener
{
/**
 * Stops the animation thread and waits for it to end, so it does not outlive the applet.
 */
public void destroy()
	{
	rys.zatrzymuj();
	}
public static MediaTracker track;
/**
 * The order must match the panel's function indices: 0 draws sine, 1 draws cosine.
 */
static String func_str[]={"sinus","cosinus"};


static double Min_okr=1;
static double Max_okr=10;
static double co_ile_okr=0.1;

static double Min_faz=-1;
static double Max_faz=1;
static double inter_faz=0.05;
static double pocz_okr=2;
static double pocz_faz=0;

static Color Col_fore=Color.green;
static Color Col_back=Color.black;
static Color Col_back_lab=new Color(224,224,224);
static String tlo_img="tlo.gif";
static int margin=30;

/**
 * Curve center in panel pixels; the panel scales unit amplitude by the smaller coordinate minus
 * margin, so 220-30 gives 190 pixels.
 */
static int srodek_x=380;
static int srodek_y=220;

/**
 * Each segment advances the parameter by sqrt(period x * period y)/4/ile_kr; a frame draws
 * ile_na_klat segments, then sleeps interval seconds. With both periods 2 that is 0.5/400 =
 * 0.00125 per segment, 20 segments every 25 ms.
 */
public static int ile_kr=400;
public static int ile_na_klat=20;
public static double interval=0.025;

public void itemStateChanged(ItemEvent event)
	{
	if(event.getSource()==funcx)
		{
		// The list index is passed unchanged as the axis function index.
		rys.set_func_x(funcx.getSelectedIndex());
		rys.repaint();
		rys.startuj();
		fx.setText(rys.sfx());
		return;
		}

	if(event.getSource()==funcy)
		{
		rys.set_func_y(funcy.getSelectedIndex());
		rys.repaint();
		rys.startuj();
		fy.setText(rys.sfy());
		return;
		}
	}

public void paint(Graphics g)
	{
	Dimension d=getSize();
	// The layout is null, so the drawing panel is stretched over the whole applet on each paint.
	rys.setBounds(0,0,d.width,d.height);
	rys.repaint();
	}

public void validate_okr_x()
	{
	// An invalid entry leaves the drawing and the label untouched.
	if(okresx.is_error())	return;

	rys.set_okres_x(okresx.get_wartosc());

	rys.repaint();
	// The setter has already stopped the thread, so this begins a fresh trace from parameter zero.
	rys.startuj();
	fx.setText(rys.sfx());
	}

public void validate_okr_y()
	{
	if(okresy.is_error())	return;

	rys.set_okres_y(okresy.get_wartosc());

	rys.repaint();
	rys.startuj();
	fy.setText(rys.sfy());
	rys.repaint();
	}


public void validate_faz_x()
	{
	if(fazax.is_error())	return;

	rys.set_faza_x(fazax.get_wartosc());

	rys.repaint();
	rys.startuj();
	fx.setText(rys.sfx());
	}

public void validate_faz_y()
	{
	if(fazay.is_error())	return;

	rys.set_faza_y(fazay.get_wartosc());

	rys.repaint();
	rys.startuj();
	fy.setText(rys.sfy());
	}

public void focusGained(FocusEvent event)
	{
	}

/**
 * Leaving a text field commits its value, as Enter or Tab does in keyPressed.
 */
public void focusLost(FocusEvent event)
	{
	if(event.getSource()==okresx.war)
		{validate_okr_x();}

	if(event.getSource()==okresy.war)
		{validate_okr_y();}

	if(event.getSource()==fazax.war)
		{validate_faz_x();}

	if(event.getSource()==fazay.war)
		{validate_faz_y();}
	}
public void adjustmentValueChanged(AdjustmentEvent e)
	{
	// Scrollbar moves commit at once.
	if(e.getSource()==okresx.scroll)
		{validate_okr_x();}

	if(e.getSource()==okresy.scroll)
		{validate_okr_y();}

	if(e.getSource()==fazax.scroll)
		{validate_faz_x();}


	if(e.getSource()==fazay.scroll)
		{validate_faz_y();}
	}

public void keyTyped(KeyEvent event)	{}

public void keyPressed(KeyEvent event)
	{
	if(event.getKeyCode()==KeyEvent.VK_ENTER ||
	event.getKeyCode()==KeyEvent.VK_TAB)
		{
		if(event.getSource()==okresx.war)
			{validate_okr_x();	}
		if(event.getSource()==okresy.war)
			{validate_okr_y();}
		if(event.getSource()==fazax.war)
			{validate_faz_x();}
		if(event.getSource()==fazay.war)
			{validate_faz_y();}
		}
	}
public void keyReleased(KeyEvent event)	{}

Panel przyc;
Rysunek rys;

Choice funcx;
Choice funcy;
Value_moj okresx;
Value_moj okresy;
Value_moj fazax;
Value_moj fazay;
Label fx,fy;

Font font;


public void init()
	{
	// The background image is tracked under id 0 so that init can wait for it at the end.
	track=new MediaTracker(this);

	font=new Font("TimesRoman",Font.PLAIN,14);

	// With null layouts, each component is placed only by the fixed setBounds coordinates below.
	setLayout(null);
	rys=new Rysunek();
	rys.setLayout(null);
	rys.tlo=getImage(getCodeBase(),tlo_img);
	track.addImage(rys.tlo,0);

	funcx=new Choice();
	funcy=new Choice();
	funcx.setFont(font);
	funcy.setFont(font);

	for(int i=0;i<func_str.length;i++)
		{
		funcx.add(func_str[i]);
		funcy.add(func_str[i]);
		}


	funcx.select(0);
	funcy.select(1);

	funcx.setBounds(87,45,70,30);
	funcy.setBounds(87,247,70,30);

	funcx.addItemListener(this);
	funcy.addItemListener(this);

	add(funcx);
	add(funcy);

	// Panel state must match the initial list selections: sine for x, cosine for y.
	rys.set_func_x(0);
	rys.set_func_y(1);

	okresx=new Value_moj(pocz_okr,co_ile_okr,Min_okr,Max_okr);
	rys.set_okres_x(pocz_okr);
	okresx.setBounds(87,83,70,30);
	add(okresx);

	okresx.setFont(font);
	okresx.addKeyListener(this);
	okresx.addFocusListener(this);
	okresx.addAdjustmentListener(this);

	okresy=new Value_moj(pocz_okr,co_ile_okr,Min_okr,Max_okr);
	rys.set_okres_y(pocz_okr);
	okresy.setBounds(87,285,70,30);
	add(okresy);

	okresy.setFont(font);
	okresy.addKeyListener(this);
	okresy.addFocusListener(this);
	okresy.addAdjustmentListener(this);

	fazax=new Value_moj(pocz_faz,inter_faz,Min_faz,Max_faz);
	rys.set_faza_x(pocz_faz);
	fazax.setBounds(87,128,70,30);

	fazax.addKeyListener(this);
	fazax.addFocusListener(this);
	fazax.addAdjustmentListener(this);
	fazax.setFont(font);
	add(fazax);

	fazay=new Value_moj(pocz_faz,inter_faz,Min_faz,Max_faz);
	rys.set_faza_y(pocz_faz);
	fazay.setBounds(87,331,70,30);

	fazay.addKeyListener(this);
	fazay.addFocusListener(this);
	fazay.addAdjustmentListener(this);
	fazay.setFont(font);
	add(fazay);

	add(rys);

	fx=new Label("");
	fx.setBounds(25,174,100,20);
	fx.setBackground(Col_back_lab);
	fx.setFont(font);
	// The formula labels are children of the drawing panel, each placed below its axis's controls.
	rys.add(fx);
	fx.setText(rys.sfx());

	fy=new Label("");
	fy.setBounds(25,376,100,20);
	fy.setBackground(Col_back_lab);
	fy.setFont(font);
	rys.add(fy);
	fy.setText(rys.sfy());

	// Blocks until the background image has loaded; an interruption is ignored.
	try{	track.waitForID(0);} catch(InterruptedException ie) {}
	}

}
