/*
 * Represents the state of an operation in one of three forms: Success carrying a result, Error
 * carrying a Throwable, or the Loading singleton. Success and Error give value-style equals,
 * hashCode and toString over their single field. Loading has none of its own and relies on the
 * base toString. The type argument only describes the Success data, and equality ignores it.
 */
package app.barcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.internal.Intrinsics;

public abstract class ResultState<R> {

    public final static class Success<T> extends ResultState<T> {
        /**
         * May be null; hashCode then yields 0, and equals matches another Success whose data is
         * also null.
         */
        public final T data;

        public Success(T data) {
            this.data = data;
        }

        @NonNull
        @Override
        public String toString() {
            return "Success(data=" + data + ')';
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            // The check ignores the type argument because of erasure. So Success("a") held as
            // ResultState<String> equals Success("a") held as ResultState<Object>.
            if (!(other instanceof Success)) {
                return false;
            }
            Success success = (Success) other;
            if (!Intrinsics.areEqual(this.data, success.data)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            T t = this.data;
            int hashCode = t == null ? 0 : t.hashCode();
            return hashCode;
        }
    }

    /**
     * Generic, so an Error fits any ResultState type argument.
     */
    public final static class Error<E> extends ResultState<E> {
        public final Throwable exception;

        public Error(Throwable exception) {
            // A null exception is rejected at construction, so exception is never null and
            // hashCode can call it directly.
            Intrinsics.checkNotNullParameter(exception, "exception");
            this.exception = exception;
        }

        @NonNull
        @Override
        public String toString() {
            return "Error(exception=" + this.exception + ')';
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Error)) {
                return false;
            }
            Error error = (Error) other;
            // Throwable does not override equals, so two Errors are equal only when they hold the
            // very same exception object.
            if (!Intrinsics.areEqual(this.exception, error.exception)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int hashCode = this.exception.hashCode();
            return hashCode;
        }
    }

    /**
     * The raw type lets the single INSTANCE be assigned to a ResultState of any type argument, at
     * the cost of an unchecked warning.
     */
    public final static class Loading extends ResultState {
        public final static Loading INSTANCE = new Loading();
    }

    @NonNull
    @Override
    public String toString() {
        String str;
        StringBuilder sb;
        if (this instanceof Success) {
            sb = new StringBuilder("Success[data=");
            sb.append(((Success)this).data);
            sb.append(']');
            str = sb.toString();
        } else if (this instanceof Error) {
            sb = new StringBuilder("Error[exception=");
            sb.append(((Error)this).exception);
            sb.append(']');
            str = sb.toString();
        } else {
            // Loading has no equals of its own, so this is an identity check. Only
            // Loading.INSTANCE prints as "Loading", and a Loading object built with new throws
            // NoWhenBranchMatchedException.
            if (!Intrinsics.areEqual(this, Loading.INSTANCE)) {
                throw new kotlin.NoWhenBranchMatchedException();
            }
            str = "Loading";
        }
        return str;
    }
}
