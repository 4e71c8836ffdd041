/*
 * Drives the Acupuncture MIDlet through MicroEmulator's headless device and checks what its
 * screens show. Before each test the MIDlet is started and its Form awaited. Tests then act as a
 * user would: they set the DateField and fire its state change, or they dispatch soft-key commands
 * by label. Screens switch asynchronously, so each step that changes the display polls until the
 * expected Displayable class is current. Canvas output is read by painting into an off-screen
 * image through a Graphics subclass that records every string drawn, in paint order.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.junit.Before;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.j2se.J2SEDisplayGraphics;
import org.microemu.device.j2se.J2SEMutableImage;
import org.microemu.device.ui.CommandUI;

/** Runs the MIDlet in MicroEmulator's headless phone and reaches each job as a user does. */
public class AcupunctureTest {

    private DisplayAccess display;
    private Form form;

    @Before
    public void start() throws Exception {
        // Starts the headless emulator with the Acupuncture MIDlet class named on its command
        // line.
        Headless.main(new String[] {"--usesystemclassloader", "Acupuncture"});
        assertTrue(MIDletBridge.getCurrentMIDlet() instanceof Acupuncture);
        display = MIDletBridge.getMIDletAccess(MIDletBridge.getCurrentMIDlet()).getDisplayAccess();
        // The first screen may appear after main returns, so it is awaited. Tests keep this
        // reference and compare it with the screen that Back restores.
        form = (Form) waitFor(Form.class);
    }

    @Test
    public void startShowsTheFormWithNowAndItsAcupoint() {
        assertEquals("Acupuncture With TIME", form.getTitle());
        Date chosen = ((DateField) form.get(0)).getDate();
        // The field starts at the current time. A one-minute tolerance covers the delay between
        // startup and this check.
        assertTrue(Math.abs(chosen.getTime() - System.currentTimeMillis()) < 60000);
        String acupoint = ((StringItem) form.get(1)).getText();
        // At start, item 1 reads like "Acupoint :" followed by a code that begins with a capital
        // letter, a space, then a capitalised name.
        assertTrue(acupoint, acupoint.matches("Acupoint :[A-Z]\\w* [A-Z]\\w+"));
        // the start and the choose-a-day path agree on the same moment
        form.get(0).notifyStateChanged();
        // Firing the change rebuilds the form, which moves the acupoint to item 4 with a "New "
        // prefix. Equality shows that both paths give the same point for the same moment.
        assertEquals("New " + acupoint, ((StringItem) form.get(4)).getText());
    }

    @Test
    public void choosingADayListsItAndReplacesTheEarlierLines() {
        choose(2024, Calendar.MARCH, 1, 23);
        // The field plus four lines. The size stays 5 after a second choice, so earlier lines are
        // replaced, not appended.
        assertEquals(5, form.size());
        assertEquals("New Year:2024", ((StringItem) form.get(1)).getText());
        // Calendar.MARCH is 2 because Calendar months start at zero, yet the form shows month 3.
        assertEquals("New Month:3", ((StringItem) form.get(2)).getText());
        assertEquals("New Day:1", ((StringItem) form.get(3)).getText());
        assertEquals("New Acupoint :G38 YangFU", ((StringItem) form.get(4)).getText());
        choose(2026, Calendar.DECEMBER, 10, 18);
        assertEquals(5, form.size());
        assertEquals("New Year:2026", ((StringItem) form.get(1)).getText());
    }

    @Test
    public void goShowsTheDayHourAndBothAcupoints() {
        choose(2024, Calendar.MARCH, 1, 23);
        assertArrayEquals(new String[] {"Day Hour:JiaZi", "ZiWuLiuZhu", "G38 YangFU", "8-Method", "P6 NeiGuan"},
                go());
    }

    @Test
    public void theDayPillarCountsEveryLeapDayAndNamesTheSiHour() {
        // Each row holds a year, a Calendar month constant, a day and an hour; choose adds 30
        // minutes.
        int[][] moments = {
            {2026, Calendar.DECEMBER, 10, 18}, // a year after a leap year
            {2005, Calendar.JANUARY, 1, 0}, // January, the year after the first leap year
            {2019, Calendar.FEBRUARY, 28, 7}, // a day before 1 March
            {2100, Calendar.MARCH, 1, 9}, // a century year that is not a leap year, the 9-11 hour
        };
        String[][] shown = {
            {"Day Hour:XinYou", "ZiWuLiuZhu", "L5 ChiZe", "8-Method", "L7 LieQue"},
            {"Day Hour:BingZi", "ZiWuLiuZhu", "SI2 QianGu", "8-Method", "G41 ZuLinQi"},
            {"Day Hour:RenChen", "ZiWuLiuZhu", "B60 KunLun", "8-Method", "L7 LieQue"},
            {"Day Hour:YiSi", "ZiWuLiuZhu", "Liv3 TaiChong", "8-Method", "B62 ShenMai"},
        };
        for (int i = 0; i < moments.length; i++) {
            choose(moments[i][0], moments[i][1], moments[i][2], moments[i][3]);
            assertArrayEquals(shown[i], go());
            // Go is only offered on the form, so each round returns there before choosing the next
            // moment.
            command("back");
            waitFor(Form.class);
        }
    }

    @Test
    public void backReturnsToTheForm() {
        go();
        command("back");
        assertEquals(form, waitFor(Form.class));
    }

    @Test
    public void aboutShowsTheAlertUntilDismissed() {
        go();
        command("About");
        Alert alert = (Alert) waitFor(Alert.class);
        assertEquals("Acupuncture", alert.getTitle());
        assertTrue(alert.getString().startsWith("By Sample Author"));
        // FOREVER keeps the alert shown until the user dismisses it.
        assertEquals(Alert.FOREVER, alert.getTimeout());
    }

    @Test
    public void exitDestroysTheMIDlet() throws Exception {
        command("Exit");
        // Polls up to 100 times, 50 ms apart (about five seconds), for the emulator to drop the
        // MIDlet.
        for (int i = 0; i < 100 && MIDletBridge.getCurrentMIDlet() instanceof Acupuncture; i++) {
            Thread.sleep(50);
        }
        assertFalse(MIDletBridge.getCurrentMIDlet() instanceof Acupuncture);
    }

    /** Sets the DateField to the half hour after the given hour, as the user does on the phone. */
    private void choose(int year, int month, int day, int hour) {
        Calendar c = Calendar.getInstance();
        // clear() drops the fields of the current time, so seconds and milliseconds are zero.
        c.clear();
        c.set(year, month, day, hour, 30);
        ((DateField) form.get(0)).setDate(c.getTime());
        // A DateField changed from code does not notify the item listener, so the notification is
        // fired here to run the same update a user edit would.
        form.get(0).notifyStateChanged();
    }

    /** Go, then the strings the canvas paints. */
    private String[] go() {
        command("Go");
        waitFor(Canvas.class);
        final List<String> drawn = new ArrayList<String>();
        J2SEMutableImage screen = new J2SEMutableImage(240, 320);
        Graphics2D g = (Graphics2D) screen.getImage().getGraphics();
        // The clip covers the whole 240 by 320 image, so every drawString call reaches the
        // recorder.
        g.setClip(0, 0, 240, 320);
        display.paint(new J2SEDisplayGraphics(g, screen) {
            public void drawString(String str, int x, int y, int anchor) {
                drawn.add(str);
                super.drawString(str, x, y, anchor);
            }
        });
        return drawn.toArray(new String[0]);
    }

    /** Dispatches the current screen's command with this label, as the phone does on its soft key. */
    private void command(String label) {
        // Only the current screen's commands are searched. A label missing there fails with an
        // AssertionError that names it.
        for (Object ui : display.getCurrentUI().getCommandsUI()) {
            if (((CommandUI) ui).getCommand().getLabel().equals(label)) {
                // Calling commandAction directly runs the MIDlet's listener just as a soft-key
                // press would.
                display.commandAction(((CommandUI) ui).getCommand(), display.getCurrent());
                return;
            }
        }
        throw new AssertionError("no command " + label + " on " + display.getCurrent());
    }

    private Displayable waitFor(Class<? extends Displayable> type) {
        for (int i = 0; i < 100 && !type.isInstance(display.getCurrent()); i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interruption becomes a test failure, because this helper declares no checked
                // exceptions.
                throw new AssertionError(e);
            }
        }
        assertTrue(type + " is not shown", type.isInstance(display.getCurrent()));
        return display.getCurrent();
    }
}
