/*
 * Implements ILastPlayedService with a saveLastPlayedDate that records nothing.
 */
package pl.net.zenbetor.lines.services;

public class MockLastPlayedService implements ILastPlayedService {

    @Override
    public void saveLastPlayedDate() {

    }

}
