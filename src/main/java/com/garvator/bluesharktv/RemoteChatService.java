/*
 * Defines the Binder contract between app screens and the chat service. It covers sending text and
 * media messages, attaching and detaching ChatMessageListener and ChatSessionListener callbacks,
 * three calls with no arguments, two calls taking a session id, and one int query. The service
 * extends Stub, whose onTransact unpacks each Parcel and calls the matching abstract method.
 * Clients call through the Proxy that asInterface returns, or through the service object itself
 * when it lives in their process. Listener arguments travel as binders, so a remote service
 * receives Proxy objects it can call back on. Every proxy call is synchronous, and each stub case
 * reads values in the exact order and types the proxy writes.
 */
package com.garvator.bluesharktv;

/**
 * Remote interface of the chat service (message/chat/service/ChatService), in the form aidl
 * generates. The names of connect/disconnect/close/joinRoom/getOnlineCount do not tell what
 * they do; see each method.
 */
public interface RemoteChatService extends android.os.IInterface {

    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends android.os.Binder implements com.garvator.bluesharktv.RemoteChatService {
        /**
         * The descriptor is not the interface's own name. Clients and the service must use this
         * exact value, because enforceInterface throws SecurityException on a token that differs.
         */
        private static final java.lang.String DESCRIPTOR = "com.garvator.bluesharktv.ChatService2";

        /** Construct the stub and attach it to the interface. */
        public Stub() {
            // Makes queryLocalInterface return this service object to callers in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.garvator.bluesharktv.RemoteChatService interface,
         * generating a proxy if needed.
         */
        public static com.garvator.bluesharktv.RemoteChatService asInterface(android.os.IBinder obj) {
            // A null binder gives a null service, so callers must check the result before using
            // it.
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // In the service's own process the attached Stub is returned and called directly.
            // Listener objects passed to it then stay the caller's own objects rather than
            // Proxies.
            if (((iin != null) && (iin instanceof com.garvator.bluesharktv.RemoteChatService))) {
                return ((com.garvator.bluesharktv.RemoteChatService) iin);
            }
            // From another process, every method of the returned Proxy becomes a blocking
            // transact.
            return new com.garvator.bluesharktv.RemoteChatService.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        /**
         * Runs for each incoming call. For remote callers it runs on one of the service process's
         * binder threads, so several calls, including sends and listener changes, can run at the
         * same time.
         */
        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_sendMediaMessage: {
                    // Nine values arrive in the order Proxy.sendMediaMessage writes them: uuid,
                    // sessionId, groupId, int type, content, data, fromName, int sessionType and
                    // groupRole.
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    java.lang.String _arg1;
                    _arg1 = data.readString();
                    java.lang.String _arg2;
                    _arg2 = data.readString();
                    int _arg3;
                    _arg3 = data.readInt();
                    java.lang.String _arg4;
                    _arg4 = data.readString();
                    java.lang.String _arg5;
                    _arg5 = data.readString();
                    java.lang.String _arg6;
                    _arg6 = data.readString();
                    int _arg7;
                    _arg7 = data.readInt();
                    java.lang.String _arg8;
                    _arg8 = data.readString();
                    // Each string is null if the caller passed null. The stub forwards all nine
                    // values unchanged.
                    this.sendMediaMessage(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6, _arg7, _arg8);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_sendMessage: {
                    // Same layout as sendMediaMessage without the leading uuid: eight values, with
                    // the two ints at positions three and seven.
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    java.lang.String _arg1;
                    _arg1 = data.readString();
                    int _arg2;
                    _arg2 = data.readInt();
                    java.lang.String _arg3;
                    _arg3 = data.readString();
                    java.lang.String _arg4;
                    _arg4 = data.readString();
                    java.lang.String _arg5;
                    _arg5 = data.readString();
                    int _arg6;
                    _arg6 = data.readInt();
                    java.lang.String _arg7;
                    _arg7 = data.readString();
                    this.sendMessage(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6, _arg7);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerChatListener: {
                    data.enforceInterface(DESCRIPTOR);
                    com.garvator.bluesharktv.ChatMessageListener _arg0;
                    // readStrongBinder returns the screen's binder, and asInterface wraps it in a
                    // ChatMessageListener Proxy, or returns null for a null binder. Through that
                    // Proxy the service can call getToId and the message callbacks back across
                    // processes.
                    _arg0 = com.garvator.bluesharktv.ChatMessageListener.Stub.asInterface(data.readStrongBinder());
                    this.registerChatListener(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unregisterChatListener: {
                    data.enforceInterface(DESCRIPTOR);
                    com.garvator.bluesharktv.ChatMessageListener _arg0;
                    // For a remote caller, asInterface builds a new Proxy on each call, so this
                    // object is not the same reference as the one passed at registration. Its
                    // asBinder() still returns the same remote binder.
                    _arg0 = com.garvator.bluesharktv.ChatMessageListener.Stub.asInterface(data.readStrongBinder());
                    this.unregisterChatListener(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerSessionListener: {
                    data.enforceInterface(DESCRIPTOR);
                    com.garvator.bluesharktv.ChatSessionListener _arg0;
                    // Same unpacking as the chat listener cases, except the binder is wrapped in a
                    // ChatSessionListener Proxy.
                    _arg0 = com.garvator.bluesharktv.ChatSessionListener.Stub.asInterface(data.readStrongBinder());
                    this.registerSessionListener(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unregisterSessionListener: {
                    data.enforceInterface(DESCRIPTOR);
                    com.garvator.bluesharktv.ChatSessionListener _arg0;
                    // As with chat listeners, the unregistered object is a fresh Proxy whose
                    // asBinder() matches the registered one.
                    _arg0 = com.garvator.bluesharktv.ChatSessionListener.Stub.asInterface(data.readStrongBinder());
                    this.unregisterSessionListener(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_connect: {
                    data.enforceInterface(DESCRIPTOR);
                    // connect, disconnect and close carry no arguments. They only check the token
                    // and reply with no value.
                    this.connect();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_disconnect: {
                    data.enforceInterface(DESCRIPTOR);
                    this.disconnect();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_close: {
                    data.enforceInterface(DESCRIPTOR);
                    this.close();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_joinRoom: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    // joinRoom and leaveRoom share one layout, a single session id string, and
                    // differ only in transaction code.
                    this.joinRoom(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_leaveRoom: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    this.leaveRoom(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getOnlineCount: {
                    data.enforceInterface(DESCRIPTOR);
                    // getOnlineCount is the only method of this interface that returns a value.
                    // The int follows the no-exception header in the reply.
                    int _result = this.getOnlineCount();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
            }
            // Unknown codes go to Binder.onTransact, which returns false for codes it does not
            // handle.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client side used outside the service process. It keeps no state besides the remote
         * binder received in its constructor.
         */
        private static class Proxy implements com.garvator.bluesharktv.RemoteChatService {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                // Returns the service's remote binder, so code holding this Proxy can pass it on
                // or link a death recipient to it.
                return mRemote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void sendMediaMessage(java.lang.String uuid, java.lang.String sessionId, java.lang.String groupId, int type, java.lang.String content, java.lang.String data, java.lang.String fromName, int sessionType, java.lang.String groupRole) throws android.os.RemoteException {
                // Parcels are taken from the pool and recycled in finally on every path, including
                // a RemoteException from transact.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The write order defines the wire layout, and Stub reads _arg0 to _arg8 in
                    // this same sequence. Adding or moving a parameter means changing both sides
                    // together.
                    _data.writeString(uuid);
                    _data.writeString(sessionId);
                    _data.writeString(groupId);
                    _data.writeInt(type);
                    _data.writeString(content);
                    _data.writeString(data);
                    _data.writeString(fromName);
                    _data.writeInt(sessionType);
                    _data.writeString(groupRole);
                    // Flags 0 makes this a two-way call: the caller waits until the service's
                    // sendMediaMessage returns. Calling it from the main thread blocks the UI for
                    // that time.
                    mRemote.transact(Stub.TRANSACTION_sendMediaMessage, _data, _reply, 0);
                    // Rethrows an exception the service recorded in the reply. Otherwise the reply
                    // carries nothing further for a void method.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void sendMessage(java.lang.String sessionId, java.lang.String groupId, int type, java.lang.String content, java.lang.String data, java.lang.String fromName, int sessionType, java.lang.String groupRole) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Unlike sendMediaMessage, no uuid is written here, so the first value is
                    // sessionId.
                    _data.writeString(sessionId);
                    _data.writeString(groupId);
                    _data.writeInt(type);
                    _data.writeString(content);
                    _data.writeString(data);
                    _data.writeString(fromName);
                    _data.writeInt(sessionType);
                    _data.writeString(groupRole);
                    mRemote.transact(Stub.TRANSACTION_sendMessage, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void registerChatListener(com.garvator.bluesharktv.ChatMessageListener listener) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null listener is written as a null binder and reaches the service as null
                    // through asInterface. Otherwise the stub's own binder travels, which lets the
                    // service call back into this process.
                    _data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_registerChatListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unregisterChatListener(com.garvator.bluesharktv.ChatMessageListener listener) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Passing the same listener object as at registration sends the same binder
                    // again. That shared binder is what ties the two calls together on the service
                    // side.
                    _data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_unregisterChatListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void registerSessionListener(com.garvator.bluesharktv.ChatSessionListener listener) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Session listeners travel the same way as chat listeners: as the stub's
                    // binder, or null.
                    _data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_registerSessionListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unregisterSessionListener(com.garvator.bluesharktv.ChatSessionListener listener) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_unregisterSessionListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void connect() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Calls with no arguments send only the interface token.
                    mRemote.transact(Stub.TRANSACTION_connect, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void disconnect() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_disconnect, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void close() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_close, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void joinRoom(java.lang.String sessionId) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The session id is the only payload. leaveRoom writes the same layout under a
                    // different code.
                    _data.writeString(sessionId);
                    mRemote.transact(Stub.TRANSACTION_joinRoom, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void leaveRoom(java.lang.String sessionId) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(sessionId);
                    mRemote.transact(Stub.TRANSACTION_leaveRoom, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getOnlineCount() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Blocks until the service has computed the count and written it to the reply.
                    mRemote.transact(Stub.TRANSACTION_getOnlineCount, _data, _reply, 0);
                    _reply.readException();
                    // The count is read only after readException has confirmed that no exception
                    // was recorded.
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }

        /**
         * Codes run from FIRST_CALL_TRANSACTION (1) in method order. For example, sendMediaMessage
         * is 1, connect is 1 + 6 = 7 and getOnlineCount is 1 + 11 = 12. Inserting a method shifts
         * every later code, so both processes must be built from the same list.
         */
        static final int TRANSACTION_sendMediaMessage = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_sendMessage = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_registerChatListener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_unregisterChatListener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_registerSessionListener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_unregisterSessionListener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_connect = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_disconnect = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);
        static final int TRANSACTION_close = (android.os.IBinder.FIRST_CALL_TRANSACTION + 8);
        static final int TRANSACTION_joinRoom = (android.os.IBinder.FIRST_CALL_TRANSACTION + 9);
        static final int TRANSACTION_leaveRoom = (android.os.IBinder.FIRST_CALL_TRANSACTION + 10);
        static final int TRANSACTION_getOnlineCount = (android.os.IBinder.FIRST_CALL_TRANSACTION + 11);
    }

    /** Sends (or, with the uuid of a stored message, resends) a message; groupId is the peer or group name. */
    public void sendMediaMessage(java.lang.String uuid, java.lang.String sessionId, java.lang.String groupId, int type, java.lang.String content, java.lang.String data, java.lang.String fromName, int sessionType, java.lang.String groupRole) throws android.os.RemoteException;

    /** Builds, stores and sends a new message; groupId is the peer or group name. */
    public void sendMessage(java.lang.String sessionId, java.lang.String groupId, int type, java.lang.String content, java.lang.String data, java.lang.String fromName, int sessionType, java.lang.String groupRole) throws android.os.RemoteException;

    /** Attaches the open chat screen of listener.getToId() and marks that session read. */
    public void registerChatListener(com.garvator.bluesharktv.ChatMessageListener listener) throws android.os.RemoteException;

    /** Detaches the chat screen of listener.getToId(). */
    public void unregisterChatListener(com.garvator.bluesharktv.ChatMessageListener listener) throws android.os.RemoteException;

    /** Adds a listener for session list changes. */
    public void registerSessionListener(com.garvator.bluesharktv.ChatSessionListener listener) throws android.os.RemoteException;

    /** Removes a session list listener. */
    public void unregisterSessionListener(com.garvator.bluesharktv.ChatSessionListener listener) throws android.os.RemoteException;

    /** Drops every chat and session listener. */
    public void connect() throws android.os.RemoteException;

    /** Re-reads the logged-in user and connects again. */
    public void disconnect() throws android.os.RemoteException;

    /** Stops the connection and forgets the sessions (logout). */
    public void close() throws android.os.RemoteException;

    /** Removes a session from the session list. */
    public void joinRoom(java.lang.String sessionId) throws android.os.RemoteException;

    /** Leaves the group room of a session. */
    public void leaveRoom(java.lang.String sessionId) throws android.os.RemoteException;

    /** Total unread count of the shown sessions. */
    public int getOnlineCount() throws android.os.RemoteException;
}
