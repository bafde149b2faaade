package androidx.privacysandbox.ads.adservices.measurement;

import java.util.concurrent.Executor;

/**
 * Executor chosen by kind. Kind 1 is TaskRace's DIRECT executor: the command runs at once on the
 * calling thread.
 */
public final class k_2 implements Executor {
    public final int a;

    public k_2(int kind) {
        this.a = kind;
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
