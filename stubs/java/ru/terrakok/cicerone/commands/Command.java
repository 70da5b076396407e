// Stand-in for the Cicerone 5 navigation library (ru.terrakok.cicerone), written from this app's
// callers: the common type of the navigation commands.
package ru.terrakok.cicerone.commands;

public interface Command {
}
