package JalriMex;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Drives the program as a user does: starts it with Willow.main, clicks its menu items and
 * buttons, and answers its dialogs.
 */
class Gui {
    /** Ordinal and categorical variables, two classes and one NA. */
    static final String DATA = "age sex snp1 snp2 color class\n"
            + "23 M 0 1 red 0\n35 F 1 1 blue 1\n41 M 2 0 red 1\n29 F 0 2 green 0\n"
            + "52 M 1 1 red 1\n60 F 2 2 blue 1\n33 M 0 0 green 0\n45 F 1 NA red 1\n"
            + "27 M 0 1 blue 0\n38 F 2 1 green 1\n31 M 0 0 red 0\n48 F 1 2 blue 1\n";

    static Willow start() throws Exception {
        Willow.main(new String[0]);
        return (Willow) waitFor(w -> w instanceof Willow);
    }

    static void closeAll() {
        for (Window w : Window.getWindows())
            w.dispose();
    }

    static Window waitFor(Predicate<Window> p) throws Exception {
        for (int i = 0; i < 1200; i++) {
            for (Window w : Window.getWindows())
                if (w.isShowing() && p.test(w))
                    return w;
            Thread.sleep(50);
        }
        throw new AssertionError("the window did not show");
    }

    static JFrame frame(String title) throws Exception {
        return (JFrame) waitFor(w -> w instanceof JFrame && title.equals(((JFrame) w).getTitle()));
    }

    @SuppressWarnings("unchecked")
    static <T> T get(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(o);
    }

    /** Clicks later on the event thread, so that a modal dialog it opens can be answered. */
    static void click(Object o, String name) throws Exception {
        AbstractButton b = get(o, name);
        SwingUtilities.invokeLater(b::doClick);
    }

    static void idle() throws Exception {
        SwingUtilities.invokeAndWait(() -> { });
    }

    static List<Component> all(Container c) {
        List<Component> list = new ArrayList<Component>();
        for (Component k : c.getComponents()) {
            list.add(k);
            if (k instanceof Container)
                list.addAll(all((Container) k));
        }
        return list;
    }

    static AbstractButton button(Container c, String text) {
        for (Component k : all(c))
            if (k instanceof AbstractButton && text.equals(((AbstractButton) k).getText()))
                return (AbstractButton) k;
        throw new AssertionError("no button " + text);
    }

    @SuppressWarnings("unchecked")
    static <T> T find(Window w, Class<T> type) {
        for (Component k : all(w))
            if (type.isInstance(k))
                return (T) k;
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Answers the next dialog: a file chooser takes the file; an option pane gets the choice
     * typed or picked, when not null, and then the button pressed. Returns the pane's message.
     */
    static String answer(Object choice, String button) throws Exception {
        JDialog d = (JDialog) waitFor(w -> w instanceof JDialog);
        String[] message = new String[1];
        SwingUtilities.invokeAndWait(() -> {
            for (Component k : all(d.getContentPane())) {
                if (k instanceof JFileChooser) {
                    ((JFileChooser) k).setSelectedFile((File) choice);
                    ((JFileChooser) k).approveSelection();
                    return;
                }
                if (k instanceof JOptionPane)
                    message[0] = String.valueOf(((JOptionPane) k).getMessage());
                if (k instanceof JComboBox && choice != null)
                    ((JComboBox<?>) k).setSelectedItem(choice);
                else if (k instanceof JTextField && choice != null && !(k.getParent() instanceof JComboBox))
                    ((JTextField) k).setText(choice.toString());
            }
            button(d.getContentPane(), button).doClick();
        });
        return message[0];
    }

    static File write(File dir, String name, String text) throws IOException {
        File f = new File(dir, name);
        Files.write(f.toPath(), text.getBytes("UTF-8"));
        return f;
    }

    /** File > Load file... with the data file written into dir. */
    static File load(Willow w, File dir) throws Exception {
        File f = write(dir, "data.txt", DATA);
        click(w, "openMenuItem");
        answer(f, null);
        idle();
        return f;
    }

    /** Line k (0-based) of a result file. */
    static String line(File f, int k) throws IOException {
        return Files.readAllLines(f.toPath()).get(k);
    }
}
