package pl.net.zenbetor.lines.services;

/**
 * Implements IUrlOpenerService with methods that open nothing and ignore the given URL.
 */
public class MockUrlOpenerService implements IUrlOpenerService {

	@Override
	public void open(String url) {
	}

	@Override
	public void openMoreGames() {
	}

	@Override
	public void openRateGame() {
	}
}
