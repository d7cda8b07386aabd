/*
 * Repository type that is a Mapper from SongLockType to a StringValue subtype.
 */
package app.data.crud;

import app.billing6.StringValue;
import app.catalog.SongLockType;
import app.mapping.Mapper;

public interface EntityRepository<EntityT extends StringValue> extends Mapper<SongLockType, EntityT> {
}
