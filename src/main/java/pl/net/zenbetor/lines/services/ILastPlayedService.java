/*
 * Declares a single hook that records when the game was last played.
 */
package pl.net.zenbetor.lines.services;

public interface ILastPlayedService
{
    public void saveLastPlayedDate();
}
