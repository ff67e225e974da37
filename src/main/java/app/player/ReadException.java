/*
 * IOException subtype with no added fields or constructors.
 */
package app.player;

import java.io.IOException;

public final class ReadException extends IOException {}
