package app.search

// have problem doing filter
class ErrorState(val error: Throwable) : SearchState()
