/*
 * Checks two game-wide behaviours on the headless test base: the default locale at start picks the
 * menu label's text, scale and position, and a resize keeps the 540 by 960 world while clicks
 * still reach their actors.
 */
package pl.net.zenbetor.lines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Locale;

import pl.net.zenbetor.lines.actors.MenuLabel;
import pl.net.zenbetor.lines.actors.PlayButton;
import pl.net.zenbetor.lines.screens.CasualGameScreen;
import pl.net.zenbetor.lines.screens.HelpScreen;

public class LinesGameTest extends GameTestBase {

    @Test
    public void theSystemLocalePicksTheTextsAndTheLabelLayout() {
        // Set before start so the new game reads it; the base's @After puts the previous locale
        // back.
        Locale.setDefault(Locale.GERMANY);
        start();
        game.setScreen(new CasualGameScreen(game, false));

        MenuLabel label = find(MenuLabel.class);
        assertEquals("Menu", label.getText().toString());
        assertEquals(0.45f, label.getFontScaleX(), 0f);
        assertEquals(36f, label.getX(), 0f);

        Locale.setDefault(Locale.US);
        // A second start builds a fresh LinesGame, so the US locale takes effect without resetting
        // the backend.
        start();
        game.setScreen(new CasualGameScreen(game, false));

        label = find(MenuLabel.class);
        assertEquals(0.55f, label.getFontScaleX(), 0f);
        assertEquals(28f, label.getX(), 0f);
    }

    @Test
    public void resizingKeepsTheLayoutStretched() {
        start();

        screenWidth = 1000;
        screenHeight = 700;
        game.resize(screenWidth, screenHeight);

        // The world size stays fixed while the screen size follows the window, so stage
        // coordinates are stretched rather than changed.
        assertEquals(540f, game.viewport.getWorldWidth(), 0f);
        assertEquals(960f, game.viewport.getWorldHeight(), 0f);
        assertEquals(1000, game.viewport.getScreenWidth());
        // click maps stage to screen coordinates through the viewport, so this lands on the button
        // only if resize updated that mapping; HelpScreen follows because setup cleared the
        // help-read flag.
        click(find(PlayButton.class));
        assertTrue(game.getScreen() instanceof HelpScreen);
    }
}
