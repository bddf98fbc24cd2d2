package androidx.appcompat.graphics.drawable;

import app.callback.ActionCallback;
import app.callback.ResultConsumer;
import app.net.ResponseCallback;
import app.rule.RuleEditor;
import app.rule.RuleEventDispatcher;

import retrofit2.Call;
import span.SpanBuilder;

/**
 * Small outlines shared by many classes: string concatenation, a linear interpolation, a throw
 * helper, a rule-editor link and the common enqueue of a repository call.
 */
public final class a_2 {

    private a_2() {
    }

    public static String o(String a, String b) {
        return a + b;
    }

    public static String p(String a, String b, String c) {
        return a + b + c;
    }

    /**
     * Appends both parts to the given builder and returns its whole text.
     */
    public static String q(StringBuilder builder, String a, String b) {
        builder.append(a);
        builder.append(b);
        return builder.toString();
    }

    public static String k(String a, int b) {
        return a + b;
    }

    public static String m(String a, long b) {
        return a + b;
    }

    /**
     * (end - start) * fraction + base: with base equal to start this runs from start at 0 to end
     * at 1.
     */
    public static float a(float end, float start, float fraction, float base) {
        return (end - start) * fraction + base;
    }

    /**
     * Reached only on paths that cannot complete; the callers follow it with throw null.
     */
    public static void A(Object value) {
        throw new IllegalStateException("unexpected " + value);
    }

    /**
     * Appends text as a link that runs the editor's RuleEventDispatcher for kind.
     */
    public static void C(RuleEditor editor, int kind, SpanBuilder builder, String text) {
        builder.appendLink(text, new RuleEventDispatcher(editor, kind));
    }

    /**
     * Queues the call; success, fail and done may each be null.
     */
    public static void y(ResultConsumer success, ResultConsumer fail, ActionCallback done, Call call) {
        call.enqueue(new ResponseCallback(success, fail, done));
    }
}
