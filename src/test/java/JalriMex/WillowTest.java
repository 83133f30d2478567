/*
 * Checks the main window's starting state and that File > Exit ends the program with status 0.
 * Exiting ends the JVM, so the exit check runs this class's main in a JVM of its own.
 */
package JalriMex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class WillowTest {

    @AfterEach
    void close() {
        Gui.closeAll();
    }

    @Test
    void startOpensTheMainWindowWithRunAndTheOptionsDisabled() throws Exception {
        Willow w = Gui.start();
        assertEquals("Willows", w.getTitle());
        assertTrue(Willow.linux);
        assertFalse(Gui.<JButton>get(w, "jButtonRun").isEnabled());
        assertFalse(Gui.<JMenu>get(w, "jMenuSplittingRule").isEnabled());
        assertFalse(Gui.<JMenu>get(w, "jMenuMissingRate").isEnabled());
        assertFalse(Gui.<JMenuItem>get(w, "jMenuItemMinNode").isEnabled());
    }

    /** Run in a JVM of its own by the exit test: starts the program and chooses File > Exit. */
    public static void main(String[] args) throws Exception {
        Gui.click(Gui.start(), "exitMenuItem");
        // If Exit does not end the JVM, it ends after a minute with status 3, which fails the
        // status check.
        Thread.sleep(60000);
        System.exit(3);
    }

    @Test
    void exitEndsTheProgram() throws Exception {
        Process p = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin"
                + File.separator + "java", "-cp", System.getProperty("java.class.path"),
                "JalriMex.WillowTest").inheritIO().start();
        // Waiting 50 seconds, less than main's minute, makes a hanging Exit fail here on the
        // timeout.
        assertTrue(p.waitFor(50, TimeUnit.SECONDS));
        assertEquals(0, p.exitValue());
    }
}
