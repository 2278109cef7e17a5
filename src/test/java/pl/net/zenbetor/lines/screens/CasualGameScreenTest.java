/*
 * Plays casual mode end to end through resume, which loads a handwritten save and taps its way
 * into the game. A save begins with the score, then four more fields, then sprite:row:column for
 * each square. The tests cover a move that scores, an unreachable target, the three dropped
 * squares, clearing the board, a full board ending the game, the boxes behind Menu, Reset and
 * Escape, a game-over box while an interstitial ad plays, and saving on pause.
 */
package pl.net.zenbetor.lines.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.doNothing;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import org.junit.Test;
import org.mockito.ArgumentCaptor;

import java.util.Arrays;

import pl.net.zenbetor.lines.GameTestBase;
import pl.net.zenbetor.lines.actors.MenuButton;
import pl.net.zenbetor.lines.actors.MessageBox;
import pl.net.zenbetor.lines.actors.ResetButton;
import pl.net.zenbetor.lines.services.IAdEventListener;

public class CasualGameScreenTest extends GameTestBase {

    /**
     * The score of 250 comes back as the submitted and shown final score.
     */
    private static final String FULL_BOARD = fullBoard("250;0;1;2;3;");

    private MessageBox shownBox() {
        for (MessageBox box : findAll(MessageBox.class)) {
            // A box counts as shown only when it stands at y 0.
            if (box.getY() == 0f) {
                return box;
            }
        }
        return null;
    }

    private String sortedSprites() {
        // The sprites are sorted so the check ignores where the dropped squares land.
        char[] sprites = board().replace(".", "").replace("/", "").toCharArray();
        Arrays.sort(sprites);
        return new String(sprites);
    }

    @Test
    public void aSquareTravelsToAnEmptyCellAndALineOfFourIsRemovedAndScored() {
        resume("Casual", "95;0;1;2;3;0:0:0;0:0:1;0:0:2;0:4:3;5:8:6;");

        // Moving (4,3) to (0,3) completes four sprite-0 squares in row 0.
        move(4, 3, 0, 3);

        // The line is gone and no new squares dropped, because the move scored; only the 5 at
        // (8,6) remains.
        assertEquals("......./......./......./......./......./......./......./......./......5/", board());
        // The score rises from 95 to 100, which crosses the 100-point unlock but not the 500-point
        // one.
        assertEquals("000100", points());
        verify(gameServices).progressRemoveNSquaresInCasualMode(4);
        verify(gameServices).unlockGet100PointsInCasualMode();
        verify(gameServices, never()).unlockGet500PointsInCasualMode();
    }

    @Test
    public void anUnreachableCellLeavesTheSquareSelectedAndAMoveThatScoresNothingDropsThePreview() {
        // Sprite 0 at (0,0) is boxed in by squares at (0,1) and (1,0).
        resume("Casual", "0;3;1;2;3;0:0:0;1:0:1;3:1:0;");

        move(0, 0, 4, 4);

        // The square stays where it was and still runs actions, so it is still selected.
        assertEquals(0, cell(0, 0).square.sprite);
        assertTrue(cell(0, 0).square.getActions().size > 0);

        // Clicking (0,1) selects that square instead, and (4,4) is reachable from it.
        move(0, 1, 4, 4);

        assertEquals(1, cell(4, 4).square.sprite);
        // Board sprites 0, 1 and 3 plus the dropped 1, 2 and 3 sort to 011233.
        assertEquals("011233", sortedSprites());
        key(Input.Keys.S);
        // The second field went from 3 to 0 after the move that scored nothing.
        assertTrue(saved("Casual").startsWith("0;0;"));
    }

    @Test
    public void clearingTheBoardAddsAThousandAndDropsAFreshSet() {
        resume("Casual", "0;0;1;2;3;0:0:1;0:0:2;0:0:3;0:4:0;");

        // Moving (4,0) to (0,0) completes the line in row 0 and leaves the board empty.
        move(4, 0, 0, 0);

        // 5 for the line and 1000 for the empty board make 1005.
        assertEquals("001005", points());
        // Three squares drop onto the empty board: 1, 2 and 3, as the save's head lists.
        assertEquals("123", sortedSprites());
    }

    @Test
    public void aFullBoardEndsTheGameWithItsScoreSentAndTheSaveCleared() {
        resume("Casual", FULL_BOARD);

        // The board is full except (0,1), (8,5) and (8,6); after this move the three dropped
        // squares fill the last empty cells.
        move(0, 0, 0, 1);

        MessageBox box = shownBox();
        assertNotNull(box);
        boolean scoreShown = false;
        for (Label label : findAll(Label.class)) {
            // The final score must appear in a label inside the shown box.
            scoreShown |= label.isDescendantOf(box) && label.getText().toString().endsWith("000250");
        }
        assertTrue(scoreShown);
        assertNotNull(shown("New game"));
        verify(gameServices).submitCasualScore(250);
        // Game over deletes the casual save.
        assertEquals("", prefs("Save").getString("Casual", ""));

        click(button("New game"));

        // New game starts over at zero.
        assertEquals("000000", points());
    }

    @Test
    public void escapeAfterGameOverGoesToTheMenuOnceTheAdIsDone() {
        resume("Casual", FULL_BOARD);
        move(0, 0, 0, 1);

        escape();

        assertTrue(game.getScreen() instanceof MenuScreen);
    }

    @Test
    public void gameOverBoxHidesItsButtonsWhileAnAdPlaysAndBackClosesAVisibleAd() {
        // The spy's ad call is stubbed to do nothing, so the test chooses when the ad starts and
        // ends.
        doNothing().when(adsService).showInterstitial();
        resume("Casual", FULL_BOARD);
        ArgumentCaptor<IAdEventListener> listener = ArgumentCaptor.forClass(IAdEventListener.class);
        // Takes the listener the game gave the ads service, to send ad events by hand.
        verify(adsService, atLeastOnce()).setAdListener(listener.capture());
        move(0, 0, 0, 1);
        listener.getValue().adStart();

        assertNotNull(shownBox());
        // While the ad plays the box is open but its Menu button is not on the screen.
        assertNull(shown("Menu"));
        doReturn(true).when(adsService).isInterstitialVisible();
        escape();
        // With the ad visible, back only closes the ad.
        verify(adsService).hideInterstitial();
        doReturn(false).when(adsService).isInterstitialVisible();
        escape();
        // With the ad hidden but not yet ended, back leaves the game screen where it is.
        assertTrue(game.getScreen() instanceof CasualGameScreen);

        listener.getValue().adEnd();

        // The ad's end brings the box's buttons back, and back then leaves for the menu.
        assertNotNull(shown("Menu"));
        escape();
        assertTrue(game.getScreen() instanceof MenuScreen);
    }

    @Test
    public void backAfterGameOverLeavesEvenWhenTheExitBoxWasClosedWithNo() {
        resume("Casual", FULL_BOARD);
        click(find(MenuButton.class));
        step(0.6f);
        // Closing the exit box with No must not stop a later game-over box from leaving on back.
        click(button("No"));
        step(0.6f);
        move(0, 0, 0, 1);

        escape();

        assertTrue(game.getScreen() instanceof MenuScreen);
    }

    @Test
    public void menuAndResetOpenTheirBoxesWhichNoAndEscapeClose() {
        resume("Casual", "10;0;1;2;3;0:0:0;");

        click(find(MenuButton.class));
        step(0.6f);
        click(button("No"));
        step(0.6f);
        assertNull(shownBox());

        click(find(ResetButton.class));
        step(0.6f);
        assertNotNull(shownBox());
        // Escape closes an open box instead of opening the exit box.
        escape();
        assertNull(shownBox());

        click(find(ResetButton.class));
        step(0.6f);
        // Yes restarts the game on the same screen with the score at zero.
        click(button("Yes"));
        assertTrue(game.getScreen() instanceof CasualGameScreen);
        assertEquals("000000", points());

        escape();
        assertNotNull(shownBox());
        click(button("Yes"));

        assertTrue(game.getScreen() instanceof MenuScreen);
        // Leaving through the exit box also deletes the casual save.
        assertEquals("", prefs("Save").getString("Casual", ""));
    }

    @Test
    public void pauseAndTheSKeySaveTheGameThatResumeRebuilds() {
        // The save puts a square at (0,0), which the shared check moves first.
        assertSavedAndRebuilt("Casual", "120;2;3;1;4;5:0:6;0:0:0;1:3:3;");
    }
}
