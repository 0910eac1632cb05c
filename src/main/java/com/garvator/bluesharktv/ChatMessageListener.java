/*
 * Carries callbacks from the chat service to one open chat screen across processes over Binder.
 * The screen's implementation extends Stub, whose onTransact unpacks each incoming Parcel and
 * calls the matching method. The service side holds the Proxy that asInterface wraps around the
 * screen's binder; each Proxy method packs its arguments into a Parcel and blocks in transact
 * until the stub replies. Three calls return the screen's session id, name and type. Four push
 * message JSON, send status, upload completion and upload progress, each keyed by a message uuid.
 * Both sides must share the descriptor string and the transaction codes, and each stub case must
 * read values in the order the proxy writes them.
 */
package com.garvator.bluesharktv;

/**
 * Callback of one open chat screen, called by the chat service (AIDL form).
 */
public interface ChatMessageListener extends android.os.IInterface {

    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends android.os.Binder implements com.garvator.bluesharktv.ChatMessageListener {
        /**
         * Identity token that every proxy call writes and each stub case checks with
         * enforceInterface. A mismatch makes enforceInterface throw SecurityException, so the
         * string must be identical in both processes.
         */
        private static final java.lang.String DESCRIPTOR = "com.garvator.bluesharktv.ChatMessageListener";

        /** Construct the stub and attach it to the interface. */
        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface on the same
            // binder returns it. That lets asInterface skip the Proxy when the caller lives in
            // this process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.garvator.bluesharktv.ChatMessageListener interface,
         * generating a proxy if needed.
         */
        public static com.garvator.bluesharktv.ChatMessageListener asInterface(android.os.IBinder obj) {
            // A null binder yields a null listener. The register and unregister cases of
            // RemoteChatService.Stub pass that null straight on to the service.
            if ((obj == null)) {
                return null;
            }
            // queryLocalInterface returns the object attached in the Stub constructor only when
            // the binder is local; for a binder from another process it returns null.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // The instanceof check guards against some other IInterface attached under the same
            // descriptor. A matching local object is called directly, with no Parcel and no IPC,
            // on the caller's thread.
            if (((iin != null) && (iin instanceof com.garvator.bluesharktv.ChatMessageListener))) {
                return ((com.garvator.bluesharktv.ChatMessageListener) iin);
            }
            // The binder is remote, so every call on the returned Proxy becomes a transact round
            // trip.
            return new com.garvator.bluesharktv.ChatMessageListener.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            // The stub is its own binder, so writing it with writeStrongBinder hands the peer a
            // reference to this object.
            return this;
        }

        /**
         * Runs for each incoming call. When the caller is in another process it runs on a binder
         * thread rather than the main thread, so implementations that touch views must post to the
         * main thread. Returning true marks the code as handled.
         */
        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    // INTERFACE_TRANSACTION is the framework's descriptor query and is answered
                    // without enforceInterface.
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_getToId: {
                    // Each case first checks the token the proxy wrote, then reads the arguments
                    // in write order.
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _result = this.getToId();
                    // writeNoException must come before the result, because Proxy.readException
                    // consumes that header before readString reads the value.
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getToName: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _result = this.getToName();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getSessionType: {
                    data.enforceInterface(DESCRIPTOR);
                    // The session type crosses as a plain int. Neither side checks its range.
                    int _result = this.getSessionType();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_onChatMessage: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    // readString returns null when the proxy was given a null json, so
                    // onChatMessage has to accept null.
                    _arg0 = data.readString();
                    this.onChatMessage(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onStatus: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    // The stub reads uuid and then status, the same order Proxy.onStatus writes
                    // them. Swapping the reads would misread both values.
                    _arg0 = data.readString();
                    int _arg1;
                    _arg1 = data.readInt();
                    this.onStatus(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onSendComplete: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    java.lang.String _arg1;
                    _arg1 = data.readString();
                    this.onSendComplete(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onUploadProgress: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    float _arg1;
                    // Read with readFloat to match the proxy's writeFloat. Neither side enforces a
                    // range on progress.
                    _arg1 = data.readFloat();
                    this.onUploadProgress(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
            }
            // Unknown codes fall through to Binder.onTransact, which handles framework codes and
            // returns false for the rest.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client side of a remote chat screen. It holds only the remote binder and turns each
         * method into one synchronous transaction.
         */
        private static class Proxy implements com.garvator.bluesharktv.ChatMessageListener {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                // Returns the remote binder, not this object, so passing the proxy back over IPC
                // sends the screen's own binder.
                return mRemote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public java.lang.String getToId() throws android.os.RemoteException {
                // Both parcels come from the shared pool. They are returned in finally even when
                // transact or readException throws.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.lang.String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 makes this a two-way call. The calling thread blocks until the
                    // screen's getToId returns, so a slow callback stalls that thread.
                    mRemote.transact(Stub.TRANSACTION_getToId, _data, _reply, 0);
                    // Rethrows an exception the remote side recorded in the reply in place of the
                    // no-exception header. It runs before any result is read.
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public java.lang.String getToName() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.lang.String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getToName, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int getSessionType() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getSessionType, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void onChatMessage(java.lang.String json) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null json is written as a null string and arrives at the stub as null.
                    _data.writeString(json);
                    mRemote.transact(Stub.TRANSACTION_onChatMessage, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onStatus(java.lang.String uuid, int status) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(uuid);
                    _data.writeInt(status);
                    mRemote.transact(Stub.TRANSACTION_onStatus, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onSendComplete(java.lang.String uuid, java.lang.String url) throws android.os.RemoteException {
                // Both strings are written as given. A null url reaches onSendComplete as null.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(uuid);
                    _data.writeString(url);
                    mRemote.transact(Stub.TRANSACTION_onSendComplete, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onUploadProgress(java.lang.String uuid, float progress) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(uuid);
                    _data.writeFloat(progress);
                    mRemote.transact(Stub.TRANSACTION_onUploadProgress, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * Transaction codes start at FIRST_CALL_TRANSACTION, which is 1, and follow method order.
         * For example, getToId is 1, onStatus is 1 + 4 = 5 and onUploadProgress is 1 + 6 = 7. Both
         * processes must use the same numbering, or a call lands on the wrong case.
         */
        static final int TRANSACTION_getToId = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_getToName = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_getSessionType = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_onChatMessage = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_onStatus = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_onSendComplete = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_onUploadProgress = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
    }

    /** Session id (peer uid, group id or system key) the screen shows. */
    public java.lang.String getToId() throws android.os.RemoteException;

    /** Peer or group name. */
    public java.lang.String getToName() throws android.os.RemoteException;

    /** Session type of the screen (1 private, 2 group). */
    public int getSessionType() throws android.os.RemoteException;

    /** A message of the session, as PrivateChatMsg JSON. */
    public void onChatMessage(java.lang.String json) throws android.os.RemoteException;

    /** New status of a sent message. */
    public void onStatus(java.lang.String uuid, int status) throws android.os.RemoteException;

    /** A media message was uploaded; url replaces its local path. */
    public void onSendComplete(java.lang.String uuid, java.lang.String url) throws android.os.RemoteException;

    /** Upload progress of a media message. */
    public void onUploadProgress(java.lang.String uuid, float progress) throws android.os.RemoteException;
}
