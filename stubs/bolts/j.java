// Stand-in for the obfuscated name under which the maker's build of bolts ships TaskCompletionSource
// (`bolts.j`): a = set the result, b = set the error. The served bolts-tasks jar has only the plain name.
package bolts;

public class j<T> extends TaskCompletionSource<T> {
    public void a(T result) {
        setResult(result);
    }

    public void b(Exception error) {
        setError(error);
    }
}
