/*
 * Declares reset(), which every repository interface in this package extends.
 */
package de.ralmerel.smokerstop.domain.repository.interfaces;

public interface BaseRepository {
    void reset();
}
