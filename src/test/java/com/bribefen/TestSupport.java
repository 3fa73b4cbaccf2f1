/*
 * Lets tests drive Swing objects: reads private fields by reflection, runs code on the event
 * dispatch thread and waits for it, sends mouse events, paints a component into an image and
 * counts pixels of a color, and finds dialogs and buttons. The helpers that act on components go
 * through onEdt, so their work is done before the test thread's next assertion. Waiting helpers
 * poll every 50 ms for at most 200 tries, about 10 seconds.
 */
package com.bribefen;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

/** Reaches into Swing objects the way a user's events would, for the tests. */
public final class TestSupport {

	/** The value of a field of obj, private or inherited. */
	@SuppressWarnings("unchecked")
	public static <T> T field(Object obj, String name) {
		// Walks up the superclass chain so inherited fields are found; the lowest declaration
		// wins, so a subclass field hides one of the same name above it.
		for (Class<?> c = obj.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return (T) f.get(obj);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no field " + name);
	}

	public static void onEdt(Runnable r) {
		try {
			// Blocks until r has run on the event thread; any checked failure, including an
			// exception r throws, turns into an AssertionError that fails the test.
			SwingUtilities.invokeAndWait(r);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	public static void mouse(Component c, int id, int x, int y) {
		// Button 1 shows as held only in press and drag events, as during a real drag; moved
		// events name no button.
		int mods = (id == MouseEvent.MOUSE_PRESSED || id == MouseEvent.MOUSE_DRAGGED) ? InputEvent.BUTTON1_DOWN_MASK : 0;
		onEdt(() -> c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), mods, x, y, 1, false,
				id == MouseEvent.MOUSE_MOVED ? 0 : MouseEvent.BUTTON1)));
	}

	public static void click(Component c, int x, int y) {
		mouse(c, MouseEvent.MOUSE_PRESSED, x, y);
		mouse(c, MouseEvent.MOUSE_RELEASED, x, y);
		mouse(c, MouseEvent.MOUSE_CLICKED, x, y);
	}

	public static void drag(Component c, int x0, int y0, int x1, int y1) {
		mouse(c, MouseEvent.MOUSE_PRESSED, x0, y0);
		mouse(c, MouseEvent.MOUSE_DRAGGED, x1, y1);
		mouse(c, MouseEvent.MOUSE_RELEASED, x1, y1);
	}

	/** What c paints. */
	public static BufferedImage paint(Component c) {
		BufferedImage image = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
		// The image has the component's current size, so the component must be sized first.
		onEdt(() -> c.paint(image.getGraphics()));
		return image;
	}

	public static int count(BufferedImage image, int rgb) {
		int n = 0;
		for (int x = 0; x < image.getWidth(); x++) {
			for (int y = 0; y < image.getHeight(); y++) {
				// The alpha byte is masked off, so rgb is compared as 0xRRGGBB.
				n += ((image.getRGB(x, y) & 0xFFFFFF) == rgb) ? 1 : 0;
			}
		}
		return n;
	}

	/** The showing dialog of that title, waited for. */
	public static JDialog dialog(String title) {
		for (int i = 0; i < 200; i++) {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog) w).getTitle())) {
					return (JDialog) w;
				}
			}
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no dialog " + title);
	}

	/** Presses the button of that text in the dialog and waits for the dialog to close. */
	public static void press(JDialog dialog, String text) {
		onEdt(() -> ((AbstractButton) find(dialog, c -> c instanceof AbstractButton && text.equals(((AbstractButton) c).getText()))).doClick());
		// Waits until the dialog is gone or the tries run out; the empty onEdt call then lets
		// events already queued, such as work the button started, run before the test goes on.
		for (int i = 0; i < 200 && dialog.isShowing(); i++) {
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		onEdt(() -> { });
	}

	/** The first component under root that matches. */
	public static Component find(Container root, Predicate<Component> matches) {
		for (Component c : root.getComponents()) {
			// Depth first: a matching component is returned before its children are searched.
			Component found = matches.test(c) ? c : (c instanceof Container) ? find((Container) c, matches) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
