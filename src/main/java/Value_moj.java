import java.awt.BorderLayout;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.TextField;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number control: a text field war with a scrollbar scroll beside it; each scrollbar step moves
 * the value by step within min..max. Key and focus listeners go to war, adjustment listeners to
 * scroll.
 */
public class Value_moj extends Panel implements AdjustmentListener
	{
	public TextField war;
	public Scrollbar scroll;
	double step,min,max;
	int pos;//scroll position, max at the top

	public Value_moj(double start,double step,double min,double max)
		{
		this.step=step;
		this.min=min;
		this.max=max;
		pos=pozycja(BigDecimal.valueOf(start));
		war=new TextField(tekst(BigDecimal.valueOf(start)));
		// Scrollbar values reach maximum minus visible, so positions run 0..pozycja(min), with min
		// at the bottom.
		scroll=new Scrollbar(Scrollbar.VERTICAL,pos,1,0,pozycja(BigDecimal.valueOf(min))+1);
		// Added first, so the field shows the new value before other listeners read it.
		scroll.addAdjustmentListener(this);
		setLayout(new BorderLayout());
		add(war,BorderLayout.CENTER);
		add(scroll,BorderLayout.EAST);
		}

	/**
	 * Scroll position of a value: the number of steps below max.
	 */
	int pozycja(BigDecimal v)
		{
		// Max 10, step 0.1 and value 2 give (10-2)/0.1 = 80; HALF_UP puts a value between steps on
		// the nearest one.
		return BigDecimal.valueOf(max).subtract(v).divide(BigDecimal.valueOf(step),0,RoundingMode.HALF_UP).intValue();
		}

	/**
	 * Decimal arithmetic on the shown text, so that no float noise shows or is read.
	 */
	static String tekst(BigDecimal d)
		{
		// 2.10 shows as 2.1, and 10 as "10" rather than 1E+1.
		return d.stripTrailingZeros().toPlainString();
		}

	public void adjustmentValueChanged(AdjustmentEvent e)
		{
		BigDecimal b=BigDecimal.valueOf(step);
		BigDecimal v;
		// A field holding no good value steps from the value the scrollbar stood for.
		if(is_error())
			v=BigDecimal.valueOf(max).subtract(b.multiply(BigDecimal.valueOf(pos)));
		else
			v=BigDecimal.valueOf(get_wartosc());
		// The up arrow lowers the scrollbar value, so a drop of 1 adds one step.
		v=v.add(b.multiply(BigDecimal.valueOf(pos-e.getValue())));
		v=v.max(BigDecimal.valueOf(min)).min(BigDecimal.valueOf(max));
		war.setText(tekst(v));
		// Taken from the clamped value, so a click past either end snaps the scrollbar back.
		pos=pozycja(v);
		scroll.setValue(pos);
		}

	public double get_wartosc()
		{
		return Double.parseDouble(war.getText().trim());
		}

	public boolean is_error()
		{
		try	{
			double d=get_wartosc();
			// Text "NaN" parses but fails both tests, so it counts as an error.
			return !(d>=min && d<=max);
			}
		catch(NumberFormatException ex)	{ return true; }
		}

	public void addKeyListener(KeyListener l)
		{
		war.addKeyListener(l);
		}

	public void addFocusListener(FocusListener l)
		{
		war.addFocusListener(l);
		}

	public void addAdjustmentListener(AdjustmentListener l)
		{
		scroll.addAdjustmentListener(l);
		}
	}
