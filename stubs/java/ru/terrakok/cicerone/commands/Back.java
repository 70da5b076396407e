// Stand-in for the Cicerone 5 navigation library (ru.terrakok.cicerone), written from this app's
// callers: the Back navigation command (closes the current screen).
package ru.terrakok.cicerone.commands;

public class Back implements Command {
}
