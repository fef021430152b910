package oracle.webcenter.test;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.text.JTextComponent;

/**
 * The user's part for dialog tests: from a thread of its own it waits for the next dialog to show,
 * sets it up on the event thread and presses one of its buttons, so that a test never hangs on a
 * modal dialog.
 */
public final class SwingDialogs {

    private SwingDialogs() {
    }

    /**
     * Waits (up to 10 s) for a dialog that was not showing at the call, runs setup on it on the
     * event thread, then presses its button (name or text without the mnemonic mark). The future
     * gives the dialog's title and then the texts it showed before the press, or fails when none
     * showed.
     */
    public static Future<List<String>> press(String button, Consumer<JDialog> setup) {
        // The snapshot is taken on the caller's thread before the waiter starts. press must
        // therefore be called before the action that opens the dialog, otherwise that dialog
        // counts as already showing.
        List<Window> before = showing();
        CompletableFuture<List<String>> result = new CompletableFuture<>();
        Thread t = new Thread(() -> {
            try {
                // Windows are polled every 50 ms until the 10 s deadline.
                long end = System.currentTimeMillis() + 10000;
                while (System.currentTimeMillis() < end) {
                    for (Window w : showing()) {
                        // The first new JDialog wins. Other new windows are ignored.
                        if (w instanceof JDialog && !before.contains(w)) {
                            JDialog d = (JDialog) w;
                            List<String> texts = new ArrayList<>();
                            // Setup, reading the texts and the click all run in one event-thread
                            // task, so no other event can change the dialog in between.
                            EventQueue.invokeAndWait(() -> {
                                if (setup != null) {
                                    setup.accept(d);
                                }
                                texts.add(d.getTitle());
                                texts.addAll(texts(d));
                                button(d, button).doClick();
                            });
                            result.complete(texts);
                            return;
                        }
                    }
                    Thread.sleep(50);
                }
                result.completeExceptionally(new AssertionError("no dialog showed"));
            } catch (Throwable e) {
                result.completeExceptionally(e);
            }
        }, "dialog-presser");
        // As a daemon, a waiter that is still polling cannot keep the JVM alive.
        t.setDaemon(true);
        t.start();
        return result;
    }

    /** Waits until the event thread has run what was queued before this call. */
    public static void flush() throws Exception {
        // EventQueue.invokeAndWait throws if called on the event thread, so this method must not
        // be called from there.
        EventQueue.invokeAndWait(() -> { });
    }

    /** The windows showing now. */
    public static List<Window> showing() {
        List<Window> l = new ArrayList<>();
        for (Window w : Window.getWindows()) {
            if (w.isShowing()) {
                l.add(w);
            }
        }
        return l;
    }

    /** Hides every dialog still showing (after a failed test), and tells whether there was one. */
    public static boolean closeAll() throws Exception {
        // Every showing window is hidden, whatever its type. The result tells whether any window
        // was showing at the call.
        List<Window> open = showing();
        EventQueue.invokeAndWait(() -> open.forEach(w -> w.setVisible(false)));
        return !open.isEmpty();
    }

    /** The button named so, or whose text (without "&") starts with it. */
    public static AbstractButton button(Container c, String nameOrText) {
        for (Component x : all(c)) {
            if (x instanceof AbstractButton) {
                String text = ((AbstractButton) x).getText();
                // A name must match exactly, while a text only has to start with nameOrText after
                // every "&" is removed, for example "&Cancel" matches "Can". The first hit in
                // depth-first order wins, so a short prefix can pick an earlier button.
                if (nameOrText.equals(x.getName()) || (text != null && text.replace("&", "").startsWith(nameOrText))) {
                    return (AbstractButton) x;
                }
            }
        }
        // The message lists the dialog's texts to show which buttons exist.
        throw new AssertionError("no button " + nameOrText + " in " + texts(c));
    }

    /** The texts of the labels, buttons and text fields under c, in order. */
    public static List<String> texts(Container c) {
        List<String> l = new ArrayList<>();
        for (Component x : all(c)) {
            // Only labels, buttons and text components count. Null and empty texts are skipped.
            String s = x instanceof JLabel ? ((JLabel) x).getText() :
                       x instanceof AbstractButton ? ((AbstractButton) x).getText() :
                       x instanceof JTextComponent ? ((JTextComponent) x).getText() : null;
            if (s != null && !s.isEmpty()) {
                l.add(s);
            }
        }
        return l;
    }

    /** All components under c, depth first. */
    public static List<Component> all(Container c) {
        List<Component> l = new ArrayList<>();
        // Each parent comes before its children. getComponents() gives only direct children, so
        // the recursion reaches nested containers.
        for (Component x : c.getComponents()) {
            l.add(x);
            if (x instanceof Container) {
                l.addAll(all((Container) x));
            }
        }
        return l;
    }

    /** The first component of the type under c. */
    public static <T extends Component> T find(Container c, Class<T> type) {
        // The first match in depth-first order is returned, as with all().
        return all(c).stream().filter(type::isInstance).map(type::cast).findFirst()
                     .orElseThrow(() -> new AssertionError("no " + type.getSimpleName() + " in " + Arrays.asList(c.getComponents())));
    }
}
