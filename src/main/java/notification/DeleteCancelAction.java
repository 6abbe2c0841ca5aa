/*
 * Does nothing; used as the delete confirmation's cancel action.
 */
package notification;

public final class DeleteCancelAction implements Runnable {
    @Override
    public void run() {

    }
}
