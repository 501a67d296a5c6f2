package unnamed;

import org.aspectj.lang.SoftException;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * The SDK's logging aspect, in the woven form its callers use: its around advice for the SDK's
 * debug Log.d calls runs the call they wrap.
 */
public class MobileProtectLogging {
    private static final MobileProtectLogging ajc$perSingletonInstance = new MobileProtectLogging();

    public static MobileProtectLogging aspectOf() {
        return ajc$perSingletonInstance;
    }

    public int ajc$around$MobileProtectLogging$5$8a6434b9(String tag, String message, AroundClosure ajc$aroundClosure) {
        try {
            // The closure performs the wrapped call, and its boxed result is turned back into
            // Log.d's int.
            return Conversions.intValue(ajc$aroundClosure.run(new Object[]{tag, message}));
        } catch (RuntimeException | Error e) {
            // Unchecked throwables pass through unchanged. Checked ones are wrapped, since this
            // method declares none.
            throw e;
        } catch (Throwable t) {
            throw new SoftException(t);
        }
    }
}
