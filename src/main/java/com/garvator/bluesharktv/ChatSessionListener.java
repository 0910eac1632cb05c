/*
 * Lets the chat service notify a session list screen in another process over Binder through two
 * callbacks: one carries a changed session as a JSON string, and the other has no arguments. The
 * listener's implementation extends Stub, whose onTransact dispatches the two transaction codes.
 * The service calls through the Proxy that asInterface wraps around a remote binder. Each proxy
 * call is synchronous and blocks until the stub's method returns.
 */
package com.garvator.bluesharktv;

/**
 * Callback for changes of the chat session list, called by the chat service (AIDL form).
 */
public interface ChatSessionListener extends android.os.IInterface {

    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends android.os.Binder implements com.garvator.bluesharktv.ChatSessionListener {
        /**
         * Distinct from ChatMessageListener's descriptor. queryLocalInterface on a chat listener's
         * binder therefore returns null here, and enforceInterface rejects that binder's calls.
         */
        private static final java.lang.String DESCRIPTOR = "com.garvator.bluesharktv.ChatSessionListener";

        /** Construct the stub and attach it to the interface. */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.garvator.bluesharktv.ChatSessionListener interface,
         * generating a proxy if needed.
         */
        public static com.garvator.bluesharktv.ChatSessionListener asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // Same-process case: the attached stub is returned and called directly, so its methods
            // run on the caller's thread.
            if (((iin != null) && (iin instanceof com.garvator.bluesharktv.ChatSessionListener))) {
                return ((com.garvator.bluesharktv.ChatSessionListener) iin);
            }
            return new com.garvator.bluesharktv.ChatSessionListener.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        /**
         * Dispatches by transaction code. When the call comes from another process this runs on a
         * binder thread, not the main thread.
         */
        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onSessionMessage: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    // The session JSON arrives as null if the proxy was handed null.
                    _arg0 = data.readString();
                    this.onSessionMessage(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onSessionClosed: {
                    data.enforceInterface(DESCRIPTOR);
                    // onSessionClosed sends no arguments, so only the interface token is checked
                    // before the callback.
                    this.onSessionClosed();
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes other than these two fall through to Binder.onTransact, which returns false
            // for codes it does not know.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements com.garvator.bluesharktv.ChatSessionListener {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onSessionMessage(java.lang.String session) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(session);
                    // Blocks until the listener's onSessionMessage returns. An exception recorded
                    // on that side is rethrown by readException.
                    mRemote.transact(Stub.TRANSACTION_onSessionMessage, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    // Parcels go back to the pool in finally, even when transact throws a
                    // RemoteException because the listener's process has died.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onSessionClosed() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_onSessionClosed, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * Counting from FIRST_CALL_TRANSACTION (1), onSessionMessage is code 1 and onSessionClosed
         * is code 2. Both processes must agree on these values.
         */
        static final int TRANSACTION_onSessionMessage = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_onSessionClosed = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    }

    /** A session changed; the argument is the ChatSession as JSON. */
    public void onSessionMessage(java.lang.String session) throws android.os.RemoteException;

    /** Sessions were read or removed, so the unread total changed. */
    public void onSessionClosed() throws android.os.RemoteException;
}
