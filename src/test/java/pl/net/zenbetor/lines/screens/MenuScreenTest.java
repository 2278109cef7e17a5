/*
 * Covers the main menu: its actors and slide-in, the first-play detour through help, game-services
 * login from the leaderboards button, the options button, quitting on escape, and the rate-game
 * box driven by the RateGame preferences. Tests press buttons through the harness helpers and read
 * the preferences back to check what each action stored.
 */
package pl.net.zenbetor.lines.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.ArgumentMatchers.isNull;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import org.junit.Test;

import pl.net.zenbetor.lines.GameTestBase;
import pl.net.zenbetor.lines.actors.BackButton;
import pl.net.zenbetor.lines.actors.CopyrightLabel;
import pl.net.zenbetor.lines.actors.LeaderboardsButton;
import pl.net.zenbetor.lines.actors.Logo;
import pl.net.zenbetor.lines.actors.OptionsButton;
import pl.net.zenbetor.lines.actors.PlayButton;
import pl.net.zenbetor.lines.actors.RateGameMessageBox;

public class MenuScreenTest extends GameTestBase {

    @Test
    public void startShowsTheMenuSlidingInFromAbove() {
        start();

        assertTrue(game.getScreen() instanceof MenuScreen);
        assertNotNull(find(Logo.class));
        assertNotNull(find(LeaderboardsButton.class));
        assertNotNull(find(OptionsButton.class));
        assertNotNull(find(CopyrightLabel.class));
        // After start() the button group rests at y 0. A freshly set MenuScreen places it at 960,
        // above the view, from where it slides down.
        assertEquals(0f, find(PlayButton.class).getParent().getY(), 0f);

        game.setScreen(new MenuScreen(game));
        assertEquals(960f, find(PlayButton.class).getParent().getY(), 0f);
    }

    @Test
    public void firstPlayOpensHelpWhoseBackLeadsToSelectGameThenPlayOpensSelectGame() {
        start();

        click(find(PlayButton.class));
        assertTrue(game.getScreen() instanceof HelpScreen);
        assertTrue(prefs("Lines").getBoolean("IsHelpRead"));

        step(0.6f);
        click(find(BackButton.class));
        assertTrue(game.getScreen() instanceof SelectGameScreen);

        escape();
        click(find(PlayButton.class));
        assertTrue(game.getScreen() instanceof SelectGameScreen);
    }

    @Test
    public void leaderboardsLogInRememberTheLoginAndLaterVisitsLogInSilently() {
        loginSucceeds();
        start();
        // The first start makes no login call because GameServicesLogin is not stored yet. Once
        // the leaderboards click stores it, a new menu screen calls login(null).
        verify(gameServices, never()).login(isNull());

        click(find(LeaderboardsButton.class));

        verify(gameServices).showLeaderboards();
        assertTrue(prefs("Settings").getBoolean("GameServicesLogin"));

        game.setScreen(new MenuScreen(game));
        verify(gameServices).login(isNull());
    }

    @Test
    public void optionsOpensTheOptionsScreen() {
        start();

        click(find(OptionsButton.class));

        assertTrue(game.getScreen() instanceof OptionsScreen);
    }

    @Test
    public void escapeQuitsTheGame() {
        start();

        escape();

        assertTrue(exited);
    }

    @Test
    public void fiftyVisitsShowTheRatingBoxWhoseRateTurnsItOffAndOpensTheStorePage() {
        // With 49 stored, start() still leaves the box parked at y 960. The next menu visit brings
        // it down to y 0 within 0.6 seconds.
        prefs("RateGame").putInteger("NumPlayedGames", 49).flush();
        start();
        assertEquals(960f, find(RateGameMessageBox.class).getY(), 0f);

        game.setScreen(new MenuScreen(game));
        step(0.6f);
        assertEquals(0f, find(RateGameMessageBox.class).getY(), 0f);

        click(button("Rate"));

        verify(urlOpenerService).open(anyString());
        // Rate opens a link and stores Enabled as false.
        assertFalse(prefs("RateGame").getBoolean("Enabled", true));
    }

    @Test
    public void ratingBoxLaterAndNoThanksHideItAndLeaveEscapeToQuit() {
        prefs("RateGame").putInteger("NumPlayedGames", 50).flush();
        start();

        click(button("Later"));
        step(0.6f);
        escape();

        // Later resets the counter to 0 and parks the box at 960. Escape then quits the game
        // instead of being taken by the box.
        assertEquals(0, prefs("RateGame").getInteger("NumPlayedGames"));
        assertEquals(960f, find(RateGameMessageBox.class).getY(), 0f);
        assertTrue(exited);

        exited = false;
        // The count is set back to 50 so the box shows again for the second half, which checks
        // that No thanks stores Enabled as false.
        prefs("RateGame").putInteger("NumPlayedGames", 50).flush();
        game.setScreen(new MenuScreen(game));
        step(0.6f);
        click(button("No thanks"));
        step(0.6f);
        escape();

        assertFalse(prefs("RateGame").getBoolean("Enabled", true));
        assertTrue(exited);
    }

    @Test
    public void escapeWhileTheRatingBoxShowsClosesItAsLater() {
        prefs("RateGame").putInteger("NumPlayedGames", 50).flush();
        start();

        // While the box shows, escape acts like Later. The game stays open, the counter returns to
        // 0 and the box moves back to y 960.
        escape();

        assertFalse(exited);
        assertEquals(0, prefs("RateGame").getInteger("NumPlayedGames"));
        assertEquals(960f, find(RateGameMessageBox.class).getY(), 0f);
    }
}
