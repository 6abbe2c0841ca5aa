package server;

/** What the tests set on the stand-in server where no command of the app can: a user's room turns. */
public final class ServerState {
    private ServerState() {
    }

    public static void giveRoomTurns(String token, int turns) {
        synchronized (DreamServer.state) {
            DreamServer.state.byToken(token).chatLeft = turns;
        }
    }
}
