/*
 * Checks key translation on the emulator: after startup the platform handler is a CanvasHost that
 * returns -6 unchanged, while a KeyMap accepts an input platform by its name and rewrites the soft
 * key codes.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import contactframe.Emulator;

public class KeyMapTest {

    @Test
    public void softKeysAreMappedByPlatform() throws Exception {
        Emulator.startPastReadme("jad/en.jad");
        assertSame(CanvasHost.class, Platform.getHandler().getClass());
        assertEquals(-6, Platform.getHandler().mapKey(-6));
        KeyMap keyMap = new KeyMap();
        assertTrue(keyMap.allowInput("IntentPhone"));
        assertFalse(keyMap.allowInput("MicroEmulator-2.0"));
        // -6 and -7 become 0xe001 and 0xe002, while -5 passes through as it is.
        assertEquals(0xe001, keyMap.mapKey(-6));
        assertEquals(0xe002, keyMap.mapKey(-7));
        assertEquals(-5, keyMap.mapKey(-5));
        assertTrue(new SonyEricssonPlatform().allowInput("SonyEricssonP990i"));
    }
}
