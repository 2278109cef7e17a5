/*
 * Checks the mode selection screen. Without a save, a mode starts at once; with a stored save, the
 * mode first asks whether to continue or start a new game. Saves sit in the "Save" preferences
 * under the mode name as Base64-encoded text, which the tests write directly to set up each case.
 */
package pl.net.zenbetor.lines.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.utils.Base64Coder;

import org.junit.Test;

import pl.net.zenbetor.lines.GameTestBase;
import pl.net.zenbetor.lines.actors.MessageBox;
import pl.net.zenbetor.lines.actors.PlayButton;
import pl.net.zenbetor.lines.actors.PointsText;

public class SelectGameScreenTest extends GameTestBase {

    /**
     * IsHelpRead is stored first so Play goes straight to selection instead of help. The step lets
     * the selection screen finish sliding in.
     */
    private void openSelectGame() {
        prefs("Lines").putBoolean("IsHelpRead", true).flush();
        start();
        click(find(PlayButton.class));
        step(0.6f);
    }

    @Test
    public void modesStartNewGamesWithoutASaveAndAskToContinueWithOne() {
        openSelectGame();
        click(button("Challenges"));
        assertTrue(game.getScreen() instanceof ChallengesGameScreen);

        prefs("Save").putString("Casual", Base64Coder.encodeString("120;2;3;1;4;5:0:6;")).flush();
        game.setScreen(new SelectGameScreen(game));
        step(0.6f);
        click(button("Casual"));
        step(0.6f);
        click(button("Continue"));

        assertTrue(game.getScreen() instanceof CasualGameScreen);
        // Continue loads the save, so the points show 120, the first field of the stored string,
        // padded to six digits.
        assertEquals("000120", find(PointsText.class).getText().toString());

        game.setScreen(new SelectGameScreen(game));
        step(0.6f);
        click(button("Casual"));
        step(0.6f);
        click(button("New game"));

        assertTrue(game.getScreen() instanceof CasualGameScreen);
        assertEquals("000000", find(PointsText.class).getText().toString());
        // New game starts from zero points and removes the stored Casual save, so reading it
        // returns the given default.
        assertEquals("", prefs("Save").getString("Casual", ""));
    }

    @Test
    public void escapeClosesAnOpenPromptElseReturnsToTheMenu() {
        prefs("Save").putString("Challenges", Base64Coder.encodeString("0;0;20;3;1;2;4;")).flush();
        openSelectGame();
        click(button("Challenges"));
        step(0.6f);

        // The first escape only closes the continue prompt: the screen stays the same and every
        // message box is back at y 960. The second escape leaves for the menu.
        escape();

        assertTrue(game.getScreen() instanceof SelectGameScreen);
        for (MessageBox box : findAll(MessageBox.class)) {
            assertEquals(960f, box.getY(), 0f);
        }

        escape();

        assertTrue(game.getScreen() instanceof MenuScreen);
    }
}
